/*
 * Lets a player place ships on their own board for the game identified by pin, and wait until both
 * players are ready. The UI reads BoardSetupViewModel.uiState. Taps on the board go to
 * placeOrRemoveCell, and the ready button calls setReady. One effect starts listening for the
 * ready flags when the pin is known. A second effect calls onSetupComplete once state.bothReady
 * turns true. The back gesture and the give-up button share one exit path: deleteGame runs, and
 * onQuit is called only from its completion lambda.
 */
package com.gartedor.battleship.ui.screen.game.setup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.gartedor.battleship.ui.screen.game.field.GameBoard
import com.gartedor.battleship.ui.screen.game.field.giveUpButtonContent
import com.gartedor.battleship.ui.screen.game.menu.host.readyButtonContent
import com.gartedor.battleship.ui.theme.ThemeDataStore

/**
 * Navigation happens only through onSetupComplete and onQuit; the view model decides when state
 * changes enough to trigger either one.
 */
@Composable
fun BoardSetupScreen(
    pin: String,
    themeDataStore: ThemeDataStore,
    viewModel: BoardSetupViewModel,
    onSetupComplete: () -> Unit,
    onQuit: () -> Unit
) {
    // collectAsState turns the StateFlow into Compose state. Every new uiState recomposes this
    // screen, and `by` unwraps the current value.
    val state by viewModel.uiState.collectAsState()

    // Listens for both ready flags of this game
    LaunchedEffect(pin) { viewModel.listenForOpponentReady(pin) }

    // Both players ready: on to the game
    LaunchedEffect(state.bothReady) {
        // The effect is keyed on bothReady, so it reruns only when the flag changes. The check
        // skips the first run, when the flag is false. A false→true change then calls
        // onSetupComplete once, and later recompositions with true do not call it again.
        if (state.bothReady) onSetupComplete()
    }

    // Back: the game is deleted, then quit
    BackHandler(enabled = true) {
        // While this screen is composed, every system back press is intercepted. The screen stays
        // until the view model runs the lambda passed to deleteGame.
        viewModel.deleteGame(pin) { onQuit() }
    }

    // GameBackground sits behind the Scaffold, whose container colour is transparent so the
    // background shows through.
    GameBackground {
        // No back callback is passed to the top bar here, so leaving the screen goes only through
        // BackHandler or the give-up button.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { AppTopBar(R.string.boat_placement, false) },
            containerColor = Color.Transparent,
        ) { inner ->

            Box(
                Modifier
                    .fillMaxSize()
                    .padding(inner),
                contentAlignment = Alignment.TopStart,
            ) {
                // With no verticalArrangement, the cards stack from the top. The scroll and inset
                // modifiers are ordered as in the new-game menu.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                        .verticalScroll(rememberScrollState())
                        .imePadding()
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This header card holds only the instruction text.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    ) {
                        Text(
                            text = stringResource(R.string.place_the_boats),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    // Thin 5dp spacers separate the cards all the way down the column.
                    Spacer(Modifier.height(5.dp))

                    // Own board: tapping a cell places or removes a ship tile until ready
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    ) {
                        // The 10dp padding keeps the board off the card's rounded edges.
                        Box(Modifier.padding(10.dp)) {
                            // No hits or sunk ships are passed, and showShips is true, so only
                            // placed ship cells show. Once myReady is true, clickable turns false
                            // and the layout is frozen after the player confirms.
                            GameBoard(
                                cells = state.shipCells,
                                hits = emptySet(),
                                sunkShips = emptySet(),
                                clickable = !state.myReady,
                                onCellClick = { x, y -> viewModel.placeOrRemoveCell(x, y) },
                                showShips = true
                            )
                        }
                    }

                    Spacer(Modifier.height(5.dp))

                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    ) {
                        // This status card holds the missing-ship counts, the warnings, the ready
                        // button and the waiting text.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Still missing per ship length, e.g. "4: 1"
                            Text(
                                text = stringResource(R.string.missing),
                                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                            )
                            // Lengths are listed longest first in a fixed order, whatever order
                            // the map has.
                            for (len in listOf(4, 3, 2, 1)) {
                                // A length missing from remaining gets no line. For example, {4:
                                // 0, 2: 1} shows "4: 0" and "2: 1" and skips 3 and 1.
                                state.remaining[len]?.let { Text("$len: $it") }
                            }

                            // The touch warning does not depend on allShipsPlaced, so it can show
                            // together with the incomplete message below.
                            if (state.shipsTouchEachOther) {
                                Text(
                                    text = stringResource(R.string.dont_touch),
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Center
                                )
                            }
                            // The incomplete message shows exactly when the ready button is
                            // disabled for missing ships.
                            if (!state.allShipsPlaced) {
                                Text(
                                    text = stringResource(R.string.incomplete),
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Center
                                )
                            }

                            // The button is enabled only when every ship is placed and this player
                            // is not yet ready. Once state reports myReady, the button turns off
                            // and cannot be pressed again.
                            ElevatedButton(
                                onClick = { viewModel.setReady(pin) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(52.dp),
                                enabled = state.allShipsPlaced && !state.myReady,
                                shape = RoundedCornerShape(16.dp),
                                content = readyButtonContent
                            )

                            // This hint shows from this player's own ready until bothReady
                            // triggers navigation.
                            if (state.myReady) {
                                Text(
                                    text = stringResource(R.string.waiting_for_other_player),
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }

                    // This last spacer separates the status card from the give-up button.
                    Spacer(Modifier.height(5.dp))

                    // Same path as the back button: the game is deleted, then quit
                    TextButton(
                        onClick = { viewModel.deleteGame(pin) { onQuit() } },
                        content = giveUpButtonContent
                    )
                }
            }
        }
    }
}
