/*
 * Renders the leaderboard. It collects the view model's player list as Compose state and lays each
 * entry out in a lazy column over a game background, under a top bar whose back action calls
 * onBack.
 */
package com.gartedor.battleship.ui.screen.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar
import com.gartedor.battleship.ui.common.GameBackground

@Composable
fun LeaderboardScreen(viewModel: LeaderboardViewModel, onBack: () -> Unit) {
    // Collecting the StateFlow recomposes the list whenever the view model publishes a new list,
    // and the list stays empty until the fetch finishes.
    val players by viewModel.players.collectAsState()
    GameBackground {
        // The transparent container colour lets the GameBackground show through the Scaffold.
        Scaffold(topBar = {
            AppTopBar(titleRes = R.string.leaderboard, showBack = true, onBackClick = onBack)
        }, containerColor = Color.Transparent) { padding ->
            LazyColumn(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Rank is one-based and comes from list position, so it depends on the view
                // model's ordering by wins; for example, the third item gets rank 3.
                itemsIndexed(players) { index, ps ->
                    LeaderboardCard(index + 1, ps)
                }
            }
        }
    }
}
