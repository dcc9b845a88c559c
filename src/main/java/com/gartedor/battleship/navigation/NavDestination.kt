/*
 * Maps each screen to the route string that Navigation Compose matches on. All destinations are
 * data objects, so each exists exactly once.
 */
package com.gartedor.battleship.navigation

/**
 * This is like a "navigation registry".
 * It stores the actual strings ("route") for Navigation Compose.
 */
sealed class NavDestination(val route: String) {
    data object Login : NavDestination("login")
    data object Register : NavDestination("register")
    data object MainMenu : NavDestination("main_menu")
    data object NewGame : NavDestination("new_game_menu")
    data object HostGame : NavDestination("host_game")
    data object GameScreen : NavDestination("game")
    data object JoinGame : NavDestination("join_game")
    data object LeaderBoard : NavDestination("leaderboard")
    data object AccountSettings : NavDestination("account_settings")
    /**
     * The {pin} placeholder is filled in for each game: createRoute("4821") yields
     * "board_setup/4821" for navigate.
     */
    data object BoardSetup : NavDestination("board_setup/{pin}") {
        fun createRoute(pin: String): String = "board_setup/$pin"
    }

}
