/*
 * Fetches every user document once, ordered by wins descending, maps each one to PlayerStats and
 * publishes the list through a read-only StateFlow that the leaderboard screen collects.
 */
package com.gartedor.battleship.ui.screen.leaderboard

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

@HiltViewModel
class LeaderboardViewModel @Inject constructor(
    private val db: FirebaseFirestore
) : ViewModel() {

    /**
     * Starts empty, so the screen shows no rows until the query succeeds, and it stays empty if
     * the query fails.
     */
    private val _players = MutableStateFlow<List<PlayerStats>>(emptyList())
    val players: StateFlow<List<PlayerStats>> = _players.asStateFlow()

    init { loadLeaderboard() }

    private fun loadLeaderboard() {
        viewModelScope.launch {
            try {
                val snap = db.collection("users")
                    .orderBy("wins", Query.Direction.DESCENDING)
                    .get().await()
                // A missing name becomes an empty string and missing wins become 0, so incomplete
                // documents still produce a row.
                _players.value = snap.documents.map { doc ->
                    PlayerStats(
                        name = doc.getString("name").orEmpty(),
                        wins = doc.getLong("wins")?.toInt() ?: 0
                    )
                }
            } catch (ex: Exception) {
                // Failures are only logged, and the list keeps its previous value.
                Log.w("Leaderboard", ex.toString())
            }
        }
    }
}
