/*
 * Renders a running battleship match from the view model's UI state: a status card, the player's
 * own board with ships shown, and the opponent's board where shots are fired. GameScreen collects
 * uiState and starts listening for the game identified by pin once on entry. Back presses and the
 * give-up button both go through deleteGame before leaving to the menu. Both boards are drawn by
 * GameBoard inside a BoardPanel card. GameBoard colours each of its 10x10 coordinates from the
 * ship, hit and sunk sets it is given, and only the opponent board can be made clickable, and only
 * while it is the player's turn and no winner is set.
 */
package com.gartedor.battleship.ui.screen.game.field

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.GameBackground
import com.gartedor.battleship.ui.screen.game.setup.GameSession

/**
 * pin and isPlayer1 default to the values held in GameSession, and isPlayer1 decides which winner
 * value counts as a win on this device.
 */
@Composable
fun GameScreen(
    viewModel: GameViewModel,
    pin: String = GameSession.pin,
    isPlayer1: Boolean = GameSession.isPlayer1,
    onExitToMenu: () -> Unit
) {

    // Every emission of uiState recomposes the screen, so the status text, both boards and whether
    // the opponent board accepts taps follow the latest state.
    val state by viewModel.uiState.collectAsState()

    // Vissza gomb: a játék törlése, majd kilépés a menübe
    BackHandler(enabled = true) {
        // The exit to the menu is left to deleteGame's callback, so whether and when it runs
        // depends on the view model.
        viewModel.deleteGame(pin) { onExitToMenu() }
    }

    // Keyed on Unit, the effect runs once when the screen enters composition and is not restarted
    // by later recompositions or by a different pin; its callback lets the listener also send this
    // screen back to the menu.
    LaunchedEffect(Unit) {
        viewModel.startListening(pin = pin) { onExitToMenu() }
    }

    //Háttér
    GameBackground {

        Scaffold(
            Modifier.fillMaxSize(),
            containerColor = Color.Transparent
        ) { innerPadding ->

            Box(Modifier.padding(innerPadding)) {

                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(20.dp)
                        .verticalScroll(rememberScrollState())
                        .imePadding()
                        .windowInsetsPadding(WindowInsets.safeDrawing),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // While winner is null, the turn flag decides the text; once a winner is set,
                    // it is compared with this player's side. For example, isPlayer1 = false and
                    // winner = "player2" gives (false) == false, which is true, so the won text is
                    // shown; any winner value other than "player1" counts as a player2 win.
                    val statusText = when {
                        state.winner == null && state.isMyTurn ->
                            stringResource(R.string.my_turn)

                        state.winner == null && !state.isMyTurn ->
                            stringResource(R.string.opponents_turn)

                        (state.winner == "player1") == isPlayer1 ->
                            stringResource(R.string.won)

                        else ->
                            stringResource(R.string.lost)
                    }

                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface
                        )
                    ) {
                            Column(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp),
                                verticalArrangement = Arrangement.spacedBy(5.dp),
                                horizontalAlignment = Alignment.Start
                            ){
                        Text(
                            text = statusText,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Normal)
                        )
                    }
                    }

                    Spacer(Modifier.height(5.dp))

                    // Own board: ships are visible, the opponent's shots are drawn as hits, and
                    // taps are disabled.
                    BoardPanel(
                        title = stringResource(R.string.my_board)
                    ) {
                        GameBoard(
                            showShips = true,
                            cells = state.myBoard,
                            hits = state.enemyShots,
                            sunkShips = state.mySunkShips,
                            clickable = false,
                            onCellClick = { _, _ -> }
                        )
                    }

                    Spacer(Modifier.height(5.dp))

                    BoardPanel(
                        title = stringResource(R.string.opponent_board)
                    ) {
                        // Opponent ships stay hidden until they are hit or sunk. Taps are enabled
                        // only on this player's turn before a winner exists, and the lambda
                        // ignores cells already in myShots, so the same coordinate is never shot
                        // twice from this screen.
                        GameBoard(
                            showShips = false,
                            cells = state.enemyBoard,
                            hits = state.myShots,
                            sunkShips = state.enemySunkShips,
                            clickable = state.isMyTurn && state.winner == null,
                            onCellClick = { x, y ->
                                if (!state.myShots.contains(x to y))
                                    viewModel.shoot(pin, x, y)
                            }
                        )
                    }

                    Spacer(Modifier.height(5.dp))

                    // Giving up uses the same delete-then-exit path as the back button.
                    TextButton(
                        onClick = { viewModel.deleteGame(pin) { onExitToMenu() } },
                        content = giveUpButtonContent
                    )
                }
            }
        }
    }
}

/**
 * Wraps a board in a card with a bold title above a lightly tinted rounded surface that holds the
 * content, so both boards get the same frame.
 */
@Composable
private fun BoardPanel(
    title: String,
    content: @Composable () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            Surface(
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.04f)
            ) {
                Box(Modifier.padding(10.dp)) {
                    content()
                }
            }
        }
    }
}

/**
 * Draws a fixed 10x10 grid where the cell in column x and row y is the pair x to y, so coordinates
 * outside 0..9 in any set are never drawn. cells marks ship positions, hits marks shots landed on
 * this board, and sunkShips groups the cells of each sunk ship.
 */
@Composable
fun GameBoard(
    cells: Set<Pair<Int, Int>>,
    hits: Set<Pair<Int, Int>>,
    sunkShips: Set<Set<Pair<Int, Int>>>,
    clickable: Boolean,
    onCellClick: (Int, Int) -> Unit,
    showShips: Boolean
) {
    // Flattening every sunk ship into one set lets each cell be checked with a single lookup, and
    // remember recomputes this set only when sunkShips changes rather than on every recomposition.
    val sunkCells = remember(sunkShips) { sunkShips.flatten().toSet() }
    val spacing = 2.dp
    val cellShape = RoundedCornerShape(6.dp)

    val waterColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)   // üres rács
    val missColor  = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.18f)   // hit + nincs ship
    val hitColor   = MaterialTheme.colorScheme.error                            // hit + ship
    val sunkColor  = Color.Black                                               // elsüllyedt hajó cellák
    val shipColor  = MaterialTheme.colorScheme.primary                          // saját hajó (myBoard)

    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Ten cells and nine 2dp gaps must fill the width; with maxWidth 318dp, (318 - 18) / 10
        // gives 30dp cells.
        val cellSize = (maxWidth - spacing * 9) / 10

        Column(
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            for (y in 0 until 10) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top
                ) {
                    for (x in 0 until 10) {

                        val pos = x to y
                        val hasShip = cells.contains(pos)
                        val isHit = hits.contains(pos)
                        val isSunk = sunkCells.contains(pos)

                        // The order of the branches sets precedence: sunk beats hit, a hit on a
                        // ship beats a miss, and an unhit ship is coloured only when showShips is
                        // true, so hidden ships on the opponent board look like water.
                        val color =
                            when {
                                // Elsüllyedt hajó: fekete
                                isSunk -> sunkColor

                                // Eltalált cella: ERROR színe
                                isHit && hasShip -> hitColor

                                // Lövés, amivel nem talált el semmit: void (missColor)
                                isHit -> missColor

                                //MyBoard => a saját hajóim
                                hasShip && showShips-> shipColor

                                else ->
                                    //üres víz vagy rejtett hajó
                                    waterColor
                            }

                        // The clickable modifier is added only when clickable is true, so a
                        // disabled board has no click handling at all.
                        Box(
                            Modifier
                                .size(cellSize)
                                .background(color, cellShape)
                                .then(if (clickable) Modifier.clickable { onCellClick(x, y) } else Modifier)
                        )
                    }
                }
            }
        }
    }
}
