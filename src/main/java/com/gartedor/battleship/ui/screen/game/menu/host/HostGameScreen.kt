/*
 * Shows the host's lobby for a new game, with the view model's pin and a button that copies it,
 * while watching the game status that the view model's gameState flow emits. When the screen
 * enters composition it starts listenForOpponent once, and when it leaves, a dispose check may
 * call deleteGame. The status is compared as a raw string. "waiting" shows the offline icon and
 * the waiting label, and "ready" enables the start button, which hands the pin to
 * onBothPlayersReady. Any other value shows the connected icon and label but keeps the button
 * disabled.
 */
package com.gartedor.battleship.ui.screen.game.menu.host

import androidx.activity.compose.LocalActivity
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar
import com.gartedor.battleship.ui.common.GameBackground

/**
 * onBothPlayersReady gets the same pin shown on screen, and onBack is wired only into the top bar.
 */
@Composable
fun HostGameScreen(
    viewModel: HostGameViewModel,
    onBothPlayersReady: (pin: String) -> Unit,
    onBack: () -> Unit,
) {
    // Each new value from gameState recomposes the screen, so the icon, label, button state and
    // hint all follow the latest status.
    val status by viewModel.gameState.collectAsState()
    // Used only by the copy button below.
    val clipboard = LocalClipboardManager.current
    // May be null. In the dispose check, null?.isChangingConfigurations yields null, and null !=
    // true is true, so a missing activity counts as a real exit and the game is deleted unless the
    // status is "ready".
    val activity = LocalActivity.current

    // Keyed on the view model instance, so if a different instance is passed in, the old effect is
    // disposed first and its check runs against the view model it captured.
    DisposableEffect(viewModel) {
        // Reading the delegated status here gives its value when the screen leaves, not when the
        // effect was set up. The start button is enabled only when the status is "ready", so
        // leaving through it keeps the game; so does a rotation, which keeps the view model.
        onDispose {
            // Leaving before an opponent is ready removes the hosted game
            if (status != "ready" && activity?.isChangingConfigurations != true) viewModel.deleteGame()
        }
    }
    // The Unit key starts this once per entry into composition, not on every recomposition. The
    // coroutine it runs in is cancelled when the screen leaves.
    LaunchedEffect(Unit) { viewModel.listenForOpponent() }

    GameBackground {
        // The transparent container lets the surrounding GameBackground show through behind the
        // top bar and the content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AppTopBar(R.string.host_game, true, onBack) },
            containerColor = Color.Transparent,
        ) { inner ->

            Box(
                Modifier
                    .fillMaxSize()
                    .padding(inner),
                contentAlignment = Alignment.TopStart,
            ) {
                // Padding comes before verticalScroll here, so the 20dp margin sits outside the
                // scrolling area. The IME and safe-drawing insets are applied inside it, which
                // keeps the card reachable when the keyboard or system bars take space.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                        .verticalScroll(rememberScrollState())
                        .imePadding()
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Holds everything the host interacts with: the pin, the copy action, the
                    // connection status, the start button and the sharing hint.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.pin_code),
                                style = MaterialTheme.typography.labelLarge,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                                textAlign = TextAlign.Center
                            )

                            // Uses default Surface colours and no elevation, so only the rounded
                            // shape sets the pin block apart inside the card.
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(18.dp),

                                ) {
                                Column(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 14.dp
                                    ),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // The pin is read as a plain property and not from a state
                                    // flow. The monospace font gives each character the same
                                    // width, which makes the code easier to read aloud or type.
                                    Text(
                                        text = viewModel.pin,
                                        style = MaterialTheme.typography.headlineLarge.copy(
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = FontFamily.Monospace
                                        ),
                                        textAlign = TextAlign.Center
                                    )

                                    Spacer(Modifier.height(6.dp))

                                    // setText takes an AnnotatedString, so the plain pin is
                                    // wrapped with buildAnnotatedString. The copy uses the pin at
                                    // the moment of the click.
                                    TextButton(
                                        onClick = { clipboard.setText(buildAnnotatedString { append(viewModel.pin) }) }
                                    ) {
                                        // The icon has no content description because the "copy"
                                        // text beside it already labels the button for
                                        // accessibility.
                                        Icon(Icons.Filled.ContentCopy, contentDescription = null)
                                        Spacer(Modifier.width(6.dp))
                                        Text(stringResource(R.string.copy))
                                    }
                                }
                            }

                            HorizontalDivider()

                            // The two flags are mutually exclusive but do not cover every string.
                            // For example, a status of "joined" makes both false, so the connected
                            // icon shows while the button stays disabled.
                            val waiting = status == "waiting"
                            val ready = status == "ready"

                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Only "waiting" picks the WifiOff icon with a dimmed tint; every
                                // other status gets Wifi in the primary colour.
                                Icon(
                                    imageVector = if (waiting)
                                        Icons.Filled.WifiOff
                                    else
                                        Icons.Filled.Wifi,
                                    contentDescription = null,
                                    tint = if (waiting)
                                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
                                    else
                                        MaterialTheme.colorScheme.primary
                                )
                                // Automatic hyphenation lets a long translated status label break
                                // inside words instead of overflowing the row.
                                Text(
                                    text = if (waiting)
                                        stringResource(R.string.waiting)
                                    else
                                        stringResource(R.string.opponent_connected),
                                    modifier = Modifier.padding(start = 10.dp),
                                    style = MaterialTheme.typography.titleSmall.copy(
                                        fontWeight = FontWeight.SemiBold,
                                        hyphens = Hyphens.Auto
                                    ),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f)
                                )
                            }

                            Spacer(Modifier.height(4.dp))

                            // The button is enabled only for "ready". Leaving through it therefore
                            // runs the dispose check while the status is "ready", so the hosted
                            // game is kept for the next screen.
                            ElevatedButton(
                                onClick = { onBothPlayersReady(viewModel.pin) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                enabled = ready,
                                shape = RoundedCornerShape(16.dp),
                            ) {
                                // When enabled, the content comes from readyButtonContent;
                                // otherwise the disabled button shows the waiting-for-other-player
                                // text.
                                if (ready) readyButtonContent()
                                else Text(stringResource(R.string.waiting_for_other_player))
                            }

                            // The hint to share the pin is shown for every status except "ready",
                            // including any unexpected value.
                            if (!ready) {
                                Text(
                                    text = stringResource(R.string.share_pin),
                                    modifier = Modifier.fillMaxWidth(),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
