/*
 * Tracks the player's ship layout during board setup. Each cell toggle regroups the cells into
 * ships, counts them by length, checks that ships don't touch, and publishes everything through a
 * single state flow. Once the layout is valid, setReady writes this player's ready flag and board
 * to the game document in Firestore. A snapshot listener copies both players' ready flags back
 * into the state. GameSession.isPlayer1 decides which document fields are read and written, so it
 * must be set before these calls.
 */
package com.gartedor.battleship.ui.screen.game.setup

import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.gartedor.battleship.util.findShips
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class BoardSetupViewModel @Inject constructor(
    private val db: FirebaseFirestore
) : ViewModel() {

    private val _uiState = MutableStateFlow(BoardSetupState())
    val uiState: StateFlow<BoardSetupState> = _uiState.asStateFlow()

    /**
     * Returns true as soon as any cell has a neighbour, diagonals included, that is a ship cell
     * but not part of the same ship.
     */
    private fun shipsTouchEachOther(ships: List<Set<Pair<Int, Int>>>): Boolean {
        val allShips = ships.flatten().toSet()
        for (ship in ships) {
            for ((x, y) in ship) {
                // Check all 8 neighbors
                for ((nx, ny) in listOf(
                    x-1 to y, x+1 to y, x to y-1, x to y+1,
                    x-1 to y-1, x-1 to y+1, x+1 to y-1, x+1 to y+1
                )) {
                    if ((nx to ny) in allShips && (nx to ny) !in ship) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun placeOrRemoveCell(x: Int, y: Int) {
        val oldCells = _uiState.value.shipCells
        val newCells = oldCells.toMutableSet()
        // Tapping an occupied cell clears it; tapping an empty one fills it.
        if (newCells.contains(x to y)) {
            newCells.remove(x to y)
        } else {
            newCells.add(x to y)
        }
        val ships = findShips(newCells)
        // Maps ship length to how many ships have it, e.g. two three-cell ships give 3 to 2.
        val counts = ships.groupingBy { it.size }.eachCount()
        val required = mapOf(4 to 1, 3 to 2, 2 to 3, 1 to 4)
        // Goes negative when there are too many ships of a length, e.g. three three-cell ships
        // leave 3 to -1.
        val remaining = required.mapValues { (len, need) -> need - (counts[len] ?: 0) }
        val touching = shipsTouchEachOther(ships)
        // A five-cell ship is rejected by the key check even when every required count is met.
        val allPlaced = remaining.all { it.value == 0 } && counts.keys.all { it in required } && !touching

        _uiState.update {
            it.copy(
                shipCells = newCells,
                ships = ships,
                counts = counts,
                remaining = remaining,
                allShipsPlaced = allPlaced,
                shipsTouchEachOther = touching
            )
        }
    }

    private var registration: ListenerRegistration? = null

    fun listenForOpponentReady(pin: String) {
        // Drops any earlier listener so repeated calls leave only one listener updating the state.
        registration?.remove()
        registration = db.collection("games").document(pin)
            .addSnapshotListener { snapshot, _ ->
                if (snapshot != null) {
                    val player1Ready = snapshot.getBoolean("player1Ready") ?: false
                    val player2Ready = snapshot.getBoolean("player2Ready") ?: false
                    val isPlayer1 = GameSession.isPlayer1
                    val myReady = if (isPlayer1) player1Ready else player2Ready
                    val bothReady = player1Ready && player2Ready
                    _uiState.update {
                        it.copy(
                            myReady = myReady,
                            bothReady = bothReady
                        )
                    }
                }
            }
    }

    fun setReady(pin: String) {
        val shipCells = _uiState.value.shipCells
        // Ignored until the layout is complete and valid.
        if (!_uiState.value.allShipsPlaced) return
        val isPlayer1 = GameSession.isPlayer1
        val updateField = if (isPlayer1) "player1Ready" else "player2Ready"
        val boardField = if (isPlayer1) "board1" else "board2"
        // Each cell is stored as a map with x and y keys.
        val shipList = shipCells.map { mapOf("x" to it.first, "y" to it.second) }
        db.collection("games").document(pin)
            .update(
                mapOf(
                    updateField to true,
                    boardField to shipList
                )
            )
        // Set locally right away, without waiting for the Firestore write to finish.
        _uiState.update {
            it.copy(myReady = true)
        }
    }

    override fun onCleared() {
        registration?.remove()
    }

    /**
     * onComplete runs whether the delete succeeds or fails.
     */
    fun deleteGame(pin: String, onComplete: () -> Unit = {}) {
        db.collection("games").document(pin)
            .delete()
            .addOnCompleteListener { onComplete() }
    }
}
