/*
 * Builds the app's navigation graph by binding each NavDestination route to a screen and turning
 * that screen's callbacks into navController calls. The main menu is the start; login, register,
 * leaderboard and account settings branch off it and mostly return by popping the back stack. A
 * game runs NewGame, then HostGame or JoinGame, then BoardSetup with the pin in its route, then
 * GameScreen. The GameSession object is the shared state: the host and join callbacks write it and
 * GameScreen reads it, so GameScreen is only correct after one of those callbacks has run.
 */
package com.gartedor.battleship.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.gartedor.battleship.language.LanguageDataStore
import com.gartedor.battleship.ui.screen.account.login.LoginScreen
import com.gartedor.battleship.ui.screen.account.login.LoginViewModel
import com.gartedor.battleship.ui.screen.account.register.RegisterScreen
import com.gartedor.battleship.ui.screen.account.register.RegisterViewModel
import com.gartedor.battleship.ui.screen.account.settings.AccountSettingsScreen
import com.gartedor.battleship.ui.screen.account.settings.AccountSettingsViewModel
import com.gartedor.battleship.ui.screen.game.field.GameScreen
import com.gartedor.battleship.ui.screen.game.field.GameViewModel
import com.gartedor.battleship.ui.screen.game.menu.NewGameMenuScreen
import com.gartedor.battleship.ui.screen.game.menu.host.HostGameScreen
import com.gartedor.battleship.ui.screen.game.menu.host.HostGameViewModel
import com.gartedor.battleship.ui.screen.game.menu.join.JoinGameScreen
import com.gartedor.battleship.ui.screen.game.setup.BoardSetupScreen
import com.gartedor.battleship.ui.screen.game.setup.BoardSetupViewModel
import com.gartedor.battleship.ui.screen.game.setup.GameSession
import com.gartedor.battleship.ui.screen.leaderboard.LeaderboardScreen
import com.gartedor.battleship.ui.screen.leaderboard.LeaderboardViewModel
import com.gartedor.battleship.ui.screen.main.MainMenuScreen
import com.gartedor.battleship.ui.screen.main.MainMenuViewModel
import com.gartedor.battleship.ui.theme.ThemeDataStore

/**
 * The caller owns navController and both data stores; this function only passes the stores on, the
 * language store to the main menu and the theme store to the main menu and board setup.
 */
@Composable
fun TorpedoNavHost(
    navController: NavHostController,
    languageDataStore: LanguageDataStore,
    themeDataStore: ThemeDataStore
) {
    NavHost(
        navController = navController,
        startDestination = NavDestination.MainMenu.route
    ) {
        composable(NavDestination.MainMenu.route) {
            // Without an explicit owner, hiltViewModel() uses the local ViewModelStoreOwner, which
            // inside composable is this back stack entry, so the view model lives as long as the
            // entry does.
            val mainMenuViewModel: MainMenuViewModel = hiltViewModel()
            MainMenuScreen(
                viewModel = mainMenuViewModel,
                languageDataStore = languageDataStore,
                themeDataStore = themeDataStore,
                onLoginClick = { navController.navigate(NavDestination.Login.route) },
                onNewGameClick = { navController.navigate(NavDestination.NewGame.route) },
                onLeaderboardClick = { navController.navigate(NavDestination.LeaderBoard.route) },
                onAccountSettingsClick = { navController.navigate(NavDestination.AccountSettings.route) }
            )
        }
        composable(NavDestination.Login.route) {
            val loginViewModel: LoginViewModel = hiltViewModel()
            LoginScreen(
                onLoginSuccess = {
                    navController.navigate(NavDestination.MainMenu.route) {
                        // Login is removed from the back stack before MainMenu is pushed, so Back
                        // after a successful login does not reopen the login screen; entries below
                        // Login stay.
                        popUpTo(NavDestination.Login.route) { inclusive = true }
                    }
                },
                onNavigateToRegister = {
                    navController.navigate(NavDestination.Register.route)
                },
                onBack = {
                    navController.popBackStack()
                },
                viewModel = loginViewModel
            )
        }
        // Passing backStackEntry ties the view model to this entry explicitly, the same owner
        // hiltViewModel() would pick by default here.
        composable(NavDestination.Register.route) { backStackEntry ->
            val registerViewModel: RegisterViewModel = hiltViewModel(backStackEntry)
            // Register is only reached from Login in this graph, so both success and Back pop it
            // and return to the login screen.
            RegisterScreen(
                onRegisterSuccess = {
                    navController.popBackStack()
                },
                onBack = {
                    navController.popBackStack()
                },
                viewModel = registerViewModel
            )
        }
        composable(NavDestination.NewGame.route) {
            // Each choice pushes a new entry, so Back from HostGame or JoinGame returns here.
            NewGameMenuScreen(onHostGame = {
                navController.navigate(NavDestination.HostGame.route)
            },
                onJoinGame = {
                    navController.navigate(NavDestination.JoinGame.route)
                },
                onBack = {
                    navController.popBackStack()
                }
            )
        }
        composable(NavDestination.HostGame.route) { backStackEntry ->
            val hostGameViewModel: HostGameViewModel = hiltViewModel(backStackEntry)
            // onBothPlayersReady sets GameSession.pin and isPlayer1 before navigating, because
            // GameScreen reads them from GameSession and not from its route. The host is always
            // player 1.
            HostGameScreen(
                viewModel = hostGameViewModel,
                onBothPlayersReady = { pin ->
                    GameSession.pin = pin
                    GameSession.isPlayer1 = true
                    navController.navigate(NavDestination.BoardSetup.createRoute(pin))
                },
                onBack = {
                    navController.popBackStack()
                }
            )
        }
        composable(NavDestination.JoinGame.route) {
            // JoinGameScreen is given no view model here, and its onJoinSuccess mirrors the host
            // path with isPlayer1 set to false.
            JoinGameScreen(
                onJoinSuccess = { pin ->
                    GameSession.pin = pin
                    GameSession.isPlayer1 = false
                    navController.navigate(NavDestination.BoardSetup.createRoute(pin))
                },
                onBack = {
                    navController.popBackStack()
                }
            )
        }
        // The "pin" string argument is filled by BoardSetup.createRoute(pin) in both the host and
        // join callbacks.
        composable(
            route = NavDestination.BoardSetup.route,
            arguments = listOf(navArgument("pin") { type = NavType.StringType })
        ) { backStackEntry ->
            val viewModel: BoardSetupViewModel = hiltViewModel()
            // If the arguments bundle or the pin is missing, the screen gets an empty string
            // rather than null.
            val pin = backStackEntry.arguments?.getString("pin") ?: ""
            BoardSetupScreen(
                pin = pin,
                themeDataStore = themeDataStore,
                viewModel = viewModel,
                onSetupComplete = {
                    navController.navigate(NavDestination.GameScreen.route)
                },
                onQuit = {
                    navController.navigate(NavDestination.MainMenu.route) { popUpTo(0) { inclusive = true } }
                }
            )
        }
        // This route carries no arguments, so a fresh GameScreen entry depends entirely on
        // GameSession values set earlier by HostGame or JoinGame.
        composable(NavDestination.GameScreen.route) {
            val gameViewModel: GameViewModel = hiltViewModel()

            // Pin and player role were stored in GameSession when hosting or joining
            GameScreen(
                viewModel = gameViewModel,
                pin = GameSession.pin,
                isPlayer1 = GameSession.isPlayer1,
                onExitToMenu = {
                    navController.navigate(NavDestination.MainMenu.route) {
                        // Entries are popped before MainMenu is pushed, so Back from the new menu
                        // does not return into the game. BoardSetup's onQuit pops the same way.
                        popUpTo(0) { inclusive = true }
                    }
                }
            )
        }
        composable(NavDestination.LeaderBoard.route) { backStackEntry ->
            val leaderboardViewModel: LeaderboardViewModel = hiltViewModel(backStackEntry)
            // The leaderboard view model is scoped to this entry and is cleared when Back pops it.
            LeaderboardScreen(
                viewModel = leaderboardViewModel,
                onBack = {
                    navController.popBackStack()
                }
            )
        }
        composable(NavDestination.AccountSettings.route) {
            val accountSettingsViewModel: AccountSettingsViewModel = hiltViewModel()
            // Account settings returns by popping, so it goes back to the main menu it was opened
            // from.
            AccountSettingsScreen(
                viewModel = accountSettingsViewModel,
                onBack = { navController.popBackStack() }
            )
        }
    }
}
