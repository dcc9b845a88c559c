/*
 * Draws the main menu over a shared background: a card with the app title, a welcome badge, the
 * game buttons and either a login button or logout and account-settings buttons, plus a bottom bar
 * that switches language and colour theme. Login state comes from the view model's uiState, while
 * theme and language are read from their data stores as flows. Whenever any of the three emits,
 * the screen recomposes. Clicks either call the navigation callbacks the caller passes in, call
 * the view model's logout, or launch a save into a data store, whose flow then emits the new value
 * back into this screen.
 */
package com.gartedor.battleship.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.language.AppLanguage
import com.gartedor.battleship.language.LanguageDataStore
import com.gartedor.battleship.ui.common.GameBackground
import com.gartedor.battleship.ui.theme.ThemeDataStore
import com.gartedor.battleship.ui.theme.ThemeMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless apart from the collected flows and the coroutine scope. Navigation is left entirely to
 * the caller through the four callbacks, so this composable never moves to another screen by
 * itself.
 */
@Composable
fun MainMenuScreen(
    viewModel: MainMenuViewModel,
    languageDataStore: LanguageDataStore,
    themeDataStore: ThemeDataStore,
    onLoginClick: () -> Unit,
    onNewGameClick: () -> Unit,
    onLeaderboardClick: () -> Unit,
    onAccountSettingsClick: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    // Until the theme flow emits, the initial BLUE is used, so on the first frame the theme button
    // may read green even when GREEN is stored; it corrects itself on the next emission.
    val themeMode by themeDataStore.themeFlow.collectAsState(initial = ThemeMode.BLUE)
    // The device-default language is only a placeholder for frames before the stored language
    // arrives; the click handler below reads whatever value is current at click time.
    val language by languageDataStore.languageFlow.collectAsState(initial = AppLanguage.fromDeviceDefault())
    // This scope is cancelled when the screen leaves composition, so a save still running at that
    // point is cancelled with it.
    val scope = rememberCoroutineScope()

    GameBackground {
        // The transparent container lets the GameBackground drawn behind the Scaffold show
        // through; the bottom bar below is transparent for the same reason.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = MainMenuLambdas.topBarTitle,
            bottomBar = {
                BottomAppBar(
                    containerColor = Color.Transparent,
                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each of the two bottom-bar buttons takes weight 1f, so they split
                            // the row width equally after the 12dp gap.
                            TextButton(
                                onClick = {
                                    val newLang = language.toggle()
                                    scope.launch {
                                        // The language flow collected above picks up this saved
                                        // value, and that is what redraws the screen; no local
                                        // state is changed here. The save runs in the scope's own
                                        // context, whereas the theme save below is moved to
                                        // Dispatchers.IO.
                                        languageDataStore.saveLanguage(newLang)
                                    }
                                },
                                modifier = Modifier.weight(1f),
                                content = MainMenuLambdas.languageButton
                            )

                            // The button flips between exactly two modes: BLUE saves GREEN, and
                            // any other value, GREEN included, saves BLUE.
                            TextButton(
                                onClick = {
                                    val mode = if (themeMode == ThemeMode.BLUE)
                                        ThemeMode.GREEN else ThemeMode.BLUE
                                    scope.launch {
                                        // The save runs on Dispatchers.IO, and the click handler
                                        // returns at once, before the write finishes.
                                        withContext(Dispatchers.IO) {
                                            themeDataStore.saveTheme(mode)
                                        }
                                    }
                                },
                                modifier = Modifier.weight(1f)
                            ) {
                                // The contentDescription is null, so accessibility services read
                                // only the text label next to the icon.
                                Icon(Icons.Default.Palette, contentDescription = null)
                                // The label names the mode a tap switches to, not the current one:
                                // while BLUE is active the button reads green.
                                Text(
                                    text = if (themeMode == ThemeMode.BLUE) stringResource(R.string.green) else stringResource(R.string.blue),
                                    style = MaterialTheme.typography.bodyMedium,
                                    modifier = Modifier.padding(start = 8.dp)
                                )
                            }
                        }
                    }
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // Center arrangement centres the card and the optional hint under it as one
                // vertical group.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Surface(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        tonalElevation = 2.dp,
                        shadowElevation = 10.dp
                    ) {
                        // verticalScroll lets the card content scroll when it is taller than the
                        // space left, for example on small screens or with the keyboard open.
                        // imePadding and the safeDrawing insets keep it clear of the keyboard and
                        // system bars.
                        Column(
                            modifier = Modifier
                                .padding(20.dp)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                                .imePadding()
                                .windowInsetsPadding(WindowInsets.safeDrawing),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.app_name),
                                style = MaterialTheme.typography.headlineSmall.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                    hyphens = Hyphens.Auto
                                ),
                                textAlign = TextAlign.Center
                            )

                            // The badge is shown only when the user is logged in and a name is
                            // present. A logged-in state with a null name shows no badge and
                            // nothing in its place.
                            if (uiState.isLoggedIn && uiState.playerName != null) {
                                // A 999dp corner radius is larger than half the card's height, so
                                // the corners are clamped and the card takes a pill shape.
                                Card(
                                    shape = RoundedCornerShape(999.dp),
                                    content = {
                                        Text(
                                            text = stringResource(
                                                R.string.welcome_user, uiState.playerName!!
                                            ),
                                            modifier = Modifier.padding(
                                                horizontal = 16.dp,
                                                vertical = 10.dp
                                            ),
                                            style = MaterialTheme.typography.labelLarge.copy(
                                                fontWeight = FontWeight.SemiBold
                                            ),
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                )
                            }

                            HorizontalDivider(modifier = Modifier.padding(top = 4.dp))

                            // Both game buttons stay visible but disabled when logged out. The
                            // hint under the card explains why.
                            // Elevation drops from 6dp to 2dp while pressed and to 0dp when
                            // disabled, so a disabled button looks flat.
                            ElevatedButton(
                                onClick = onNewGameClick,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(54.dp),
                                enabled = uiState.isLoggedIn,
                                shape = RoundedCornerShape(16.dp),
                                elevation = ButtonDefaults.elevatedButtonElevation(
                                    defaultElevation = 6.dp,
                                    pressedElevation = 2.dp,
                                    disabledElevation = 0.dp
                                ),
                                content = MainMenuLambdas.newGameButton
                            )
                            // Unlike the new-game button it keeps the default elevated-button
                            // elevation. It is also 50dp high instead of 54dp, so the primary
                            // action stands out.
                            ElevatedButton(
                                onClick = onLeaderboardClick,
                                modifier = Modifier.fillMaxWidth().height(50.dp),
                                enabled = uiState.isLoggedIn,
                                shape = RoundedCornerShape(16.dp),
                                content = MainMenuLambdas.leaderboardButton
                            )

                            // This spacer is itself a child of a column spaced at 14dp, so the gap
                            // between the leaderboard button and the account buttons is 14 + 4 +
                            // 14 = 32dp, against 14dp between the other items.
                            Spacer(Modifier.height(4.dp))

                            // Exactly one of the two branches is shown. The branch switches only
                            // after uiState emits a new isLoggedIn value, not at the moment a
                            // button is pressed.
                            if (!uiState.isLoggedIn) {
                                ElevatedButton(
                                    onClick = onLoginClick,
                                    modifier = Modifier.fillMaxWidth().height(48.dp),
                                    shape = RoundedCornerShape(16.dp),
                                    content = MainMenuLambdas.loginButton
                                )
                            } else {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Logout goes through the view model, not a callback. The
                                    // screen moves back to the login button only once the view
                                    // model publishes a uiState with isLoggedIn false.
                                    ElevatedButton(
                                        onClick = { viewModel.logout() },
                                        modifier = Modifier.weight(1f).height(48.dp),
                                        shape = RoundedCornerShape(16.dp),
                                        content = MainMenuLambdas.logoutButton
                                    )
                                    // Opening account settings is left to the caller's callback,
                                    // like the other navigation actions.
                                    ElevatedButton(
                                        onClick = onAccountSettingsClick,
                                        modifier = Modifier.weight(1f).height(48.dp),
                                        shape = RoundedCornerShape(16.dp),
                                        content = MainMenuLambdas.accountSettingsButton
                                    )
                                }
                            }
                        }
                    }

                    // The outer column has no spacedBy, so this spacer alone sets the 14dp gap
                    // between the card and the hint.
                    Spacer(Modifier.height(14.dp))

                    // The hint appears exactly when the two game buttons are disabled, because
                    // both depend on the same isLoggedIn flag.
                    if (!uiState.isLoggedIn) {
                        // Setting onSurface to 65% alpha dims the hint compared with the card
                        // text, so it reads as secondary.
                        Text(
                            text = stringResource(R.string.login_required_to_start_a_new_game),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
