/*
 * Hosts a new game: construction writes a Firestore document, keyed by a random pin, into the
 * games collection with the signed-in user as player1. listenForOpponent watches that document and
 * sets gameState to "ready" once player2 holds a string. onCleared detaches that listener, and
 * deleteGame removes the document.
 */
package com.gartedor.battleship.ui.screen.game.menu.host

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class HostGameViewModel @Inject constructor(
    private val db: FirebaseFirestore,
    auth: FirebaseAuth
) : ViewModel() {

    /**
     * Throws during construction if no user is signed in.
     */
    private val uid = auth.uid!!
    val pin: String = generatePin()
    val gameState = MutableStateFlow("waiting")

    init {
        createGame()
    }

    private fun createGame() {
        val map = mapOf(
            "player1" to uid,
            "player2" to null,
            "player1Ready" to false,
            "player2Ready" to false,
            "board1" to emptyList<Int>(),
            "board2" to emptyList<Int>(),
            "status" to "waiting_for_opponent"
        )
        db.collection("games").document(pin).set(map)
    }

    private var registration: ListenerRegistration? = null

    fun listenForOpponent() {
        // Drops any earlier listener, so repeated calls leave only one active.
        registration?.remove()
        registration = db.collection("games").document(pin).addSnapshotListener { snapshot, _ ->
            val p2 = snapshot?.getString("player2")
            if (p2 != null) gameState.value = "ready"
        }
    }

    fun deleteGame() {
        db.collection("games").document(pin).delete()
    }

    override fun onCleared() {
        registration?.remove()
    }
}
