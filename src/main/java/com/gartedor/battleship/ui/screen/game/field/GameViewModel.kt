/*
 * Keeps a two-player battleship game in sync with a Firestore document in "games" keyed by a pin.
 * startListening registers a snapshot listener that turns the stored cell lists into coordinate
 * sets, orients them by GameSession.isPlayer1 into "my" and "enemy" views, derives sunk ships and
 * publishes the result through uiState. shoot reads that state to check the turn and detect
 * victory. It then writes the shot and either passes the turn, or records the winner, increments
 * the user's wins and deletes the game. At most one listener registration is kept; it is replaced
 * on each startListening call and removed in onCleared.
 */
package com.gartedor.battleship.ui.screen.game.field

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.gartedor.battleship.ui.screen.game.setup.GameSession
import com.gartedor.battleship.util.findShips
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GameViewModel @Inject constructor(
    private val db: FirebaseFirestore,
    private val auth: FirebaseAuth
) : ViewModel() {

    private val _uiState = MutableStateFlow(GameState())
    val uiState: StateFlow<GameState> = _uiState.asStateFlow()

    // Cells missing either coordinate are skipped.
    private fun convertFirestoreCells(raw: List<Map<String, Long?>>): Set<Pair<Int, Int>> =
        raw.mapNotNull { c -> (c["x"]?.toInt() to c["y"]?.toInt()).takeIf { it.first != null && it.second != null }?.let { it.first!! to it.second!! } }
            .toSet()

    /**
     * A ship counts as sunk only when every one of its cells is in hits, e.g. ship {(0,0),(0,1)}
     * with hits {(0,0)} is not sunk.
     */
    private fun findSunkShips(
        ships: List<Set<Pair<Int, Int>>>,
        hits: Set<Pair<Int, Int>>
    ): Set<Set<Pair<Int, Int>>> =
        ships.filter { ship -> ship.all { it in hits } }.toSet()

    /**
     * onComplete runs whether the delete succeeds or fails, since addOnCompleteListener fires on
     * either outcome.
     */
    fun deleteGame(pin: String, onComplete: () -> Unit = {}) {
        db.collection("games").document(pin).delete()
            .addOnCompleteListener { onComplete() }
    }

    /**
     * Holds the active snapshot listener so it can be removed before re-registering and when the
     * ViewModel is cleared.
     */
    private var registration: ListenerRegistration? = null

    fun startListening(pin: String, onGameDeleted: () -> Unit) {
        // Removing the old listener first keeps two listeners from both writing into _uiState.
        registration?.remove()
        registration = db.collection("games").document(pin).addSnapshotListener { snapshot, _ ->
            if (snapshot == null) return@addSnapshotListener
            // A missing document is treated as the game having been deleted, and no state is
            // published.
            if (!snapshot.exists()) {
                onGameDeleted()
                return@addSnapshotListener
            }
            val player1 = snapshot.getString("player1")
            val player2 = snapshot.getString("player2")
            val myRole = if (GameSession.isPlayer1) "player1" else "player2"

            // The opponent has left the game.
            if (GameSession.isPlayer1 && player2 == null) {
                // The local win set here survives the update below, because a null document winner
                // falls back to it.winner.
                _uiState.update { it.copy(winner = myRole) }
            } else if (!GameSession.isPlayer1 && player1 == null) {
                _uiState.update { it.copy(winner = myRole) }
            }

            // A missing field or one of another type yields an empty list; Firestore returns
            // integers as Long, hence the Long values.
            val rawBoard1 = (snapshot.get("board1") as? List<Map<String, Long?>>) ?: emptyList()
            val rawBoard2 = (snapshot.get("board2") as? List<Map<String, Long?>>) ?: emptyList()
            val rawShots1 = (snapshot.get("shots_p1") as? List<Map<String, Long?>>) ?: emptyList()
            val rawShots2 = (snapshot.get("shots_p2") as? List<Map<String, Long?>>) ?: emptyList()
            // With no turn field, player1 is assumed to move.
            val turn = snapshot.getString("turn") ?: "player1"
            val winner = snapshot.getString("winner")

            val allBoard1 = convertFirestoreCells(rawBoard1)
            val allBoard2 = convertFirestoreCells(rawBoard2)
            val allShots1 = convertFirestoreCells(rawShots1)
            val allShots2 = convertFirestoreCells(rawShots2)

            // Player1 owns board1 and shots_p1, player2 owns board2 and shots_p2.
            val myBoard = if (GameSession.isPlayer1) allBoard1 else allBoard2
            val enemyBoard = if (GameSession.isPlayer1) allBoard2 else allBoard1
            val myShots = if (GameSession.isPlayer1) allShots1 else allShots2
            val enemyShots = if (GameSession.isPlayer1) allShots2 else allShots1

            val myShips = findShips(myBoard)
            val enemyShips = findShips(enemyBoard)

            // My sunk ships are those of my ships fully covered by the opponent's shots, and the
            // reverse for enemy ships.
            val mySunkShips = findSunkShips(myShips, enemyShots)
            val enemySunkShips = findSunkShips(enemyShips, myShots)

            _uiState.update {
                it.copy(
                    myBoard = myBoard,
                    enemyBoard = enemyBoard,
                    myShots = myShots,
                    enemyShots = enemyShots,
                    mySunkShips = mySunkShips,
                    enemySunkShips = enemySunkShips,
                    isMyTurn = (turn == if (GameSession.isPlayer1) "player1" else "player2"),
                    winner = winner ?: it.winner
                )
            }
        }
    }

    override fun onCleared() {
        // Stops snapshot callbacks once the ViewModel is gone.
        registration?.remove()
    }

    fun shoot(pin: String, x: Int, y: Int) {
        // Relies on the last snapshot, so shots are ignored until the listener has reported my
        // turn.
        if (!_uiState.value.isMyTurn || _uiState.value.winner != null) return
        val fieldName = if (GameSession.isPlayer1) "shots_p1" else "shots_p2"
        val turnName = if (GameSession.isPlayer1) "player1" else "player2"
        val nextTurn = if (GameSession.isPlayer1) "player2" else "player1"
        val myUid = auth.uid!!
        val cell = mapOf("x" to x, "y" to y)

        // Victory is checked locally with the new shot added: if the enemy has 3 ships, 2 already
        // sunk, and this shot completes the third, 3 == 3 gives won.
        val newShots = _uiState.value.myShots + (x to y)
        val enemyShips = findShips(_uiState.value.enemyBoard)
        val won = findSunkShips(enemyShips, newShots).size == enemyShips.size

        if (won) {
            // A winning shot records the winner but leaves turn unchanged.
            db.collection("games").document(pin)
                .update(
                    mapOf(
                        fieldName to FieldValue.arrayUnion(cell),
                        "winner" to turnName
                    )
                )
            db.collection("users").document(myUid).update("wins", FieldValue.increment(1L))
            // The document is kept for 2000 ms so listeners can read the winner before deletion
            // sends them down the onGameDeleted path.
            Handler(Looper.getMainLooper()).postDelayed({
                db.collection("games").document(pin).delete()
            }, 2000)
        } else {
            // arrayUnion adds the cell only if an equal map is not already in the array.
            db.collection("games").document(pin)
                .update(
                    mapOf(
                        fieldName to FieldValue.arrayUnion(cell),
                        "turn" to nextTurn
                    )
                )
        }
    }
}
