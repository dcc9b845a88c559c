/*
 * Shows the menu where the player chooses to host or join a game. The screen holds no state of its
 * own. Each button and the top bar's back action only invoke the callback passed in, so the caller
 * decides where navigation goes. The layout stacks a game background, a transparent Scaffold with
 * a titled top bar, and a padded, scrollable column. Inside that column is one card holding a
 * heading, a divider, and the two role buttons, each followed by a short caption.
 */
package com.gartedor.battleship.ui.screen.game.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar
import com.gartedor.battleship.ui.common.GameBackground

/**
 * onHostGame and onJoinGame are handed to the buttons as they are, and onBack goes to the top bar.
 * Nothing else in this screen calls them.
 */
@Composable
fun NewGameMenuScreen(
    onHostGame: () -> Unit,
    onJoinGame: () -> Unit,
    onBack: () -> Unit
) {
    // GameBackground draws behind everything. The Scaffold's container colour is therefore
    // transparent, so that background shows through.
    GameBackground {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AppTopBar(R.string.new_game, true, onBack) },
            containerColor = Color.Transparent,
        ) { inner ->

            Box(
                Modifier
                    .fillMaxSize()
                    .padding(inner),
                contentAlignment = Alignment.TopStart,
            ) {
                // The 20dp padding comes before verticalScroll, so that margin stays fixed while
                // the content scrolls. imePadding is applied before the safeDrawing insets, so the
                // keyboard inset consumed there is not added a second time.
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
                    // This single card holds every element of the menu; its 24dp corners and 10dp
                    // elevation set it apart from the background.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(24.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
                    ) {
                        // spacedBy(14.dp) puts the same gap between all six children, including
                        // between each button and its caption.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The heading is semi-bold and centred above the divider.
                            Text(
                                text = stringResource(R.string.choose_your_role_in_the_battle),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                            )

                            // The divider separates the heading from the two choices below it.
                            HorizontalDivider()

                            // Host: creates a lobby with a new pin
                            ElevatedButton(
                                onClick = onHostGame,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                shape = RoundedCornerShape(16.dp),
                                content = NewGameMenuLambdas.hostGameButtonContent
                            )
                            // This caption is dimmed to 70% of the onSurface colour, so it reads
                            // as secondary to the host button above it.
                            Text(
                                text = stringResource(R.string.create_a_lobby_and_invite_an_opponent),
                                modifier = Modifier.fillMaxWidth(),
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall,
                            )

                            // Join: enters the pin of an existing lobby
                            ElevatedButton(
                                onClick = onJoinGame,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                shape = RoundedCornerShape(16.dp),
                                content = NewGameMenuLambdas.joinGameButtonContent
                            )
                            // The join caption uses the same dimmed, small style as the host
                            // caption, so the two choices look alike.
                            Text(
                                text = stringResource(R.string.enter_a_pin_code_to_join_an_existing_lobby),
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
