/*
 * Renders leaderboard cards in two variants that share one private layout, plus a list that orders
 * entries by score. The ranked variant takes a PlayerStats, shows "#rank", name and wins, has no
 * score and is never highlighted. The entry variant drops the rank, adds the score and can
 * highlight the current user's card. LeaderboardList sorts the entries and picks out the current
 * user by comparing each uid with meUid.
 */
package com.gartedor.battleship.ui.screen.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * One leaderboard row as the list receives it; uid marks the current user's entry.
 */
data class LeaderboardEntry(val uid: String, val name: String, val wins: Int, val score: Int)

/**
 * Ranked card of one player: "#rank", name and wins.
 */
@Composable
fun LeaderboardCard(rank: Int, player: PlayerStats) {
    /**
     * Passing a null score hides the star and score, and me is fixed to false. From PlayerStats,
     * only name and wins are read.
     */
    LeaderboardCardContent(rank = rank, name = player.name, wins = player.wins, score = null, me = false)
}

/**
 * Card of one entry: name, wins and score; me highlights the current user's card.
 */
@Composable
fun LeaderboardCard(name: String, wins: Int, score: Int, me: Boolean) {
    // Passing a null rank leaves out the "#" label, so list cards show no position number.
    LeaderboardCardContent(rank = null, name = name, wins = wins, score = score, me = me)
}

/**
 * Sorts by score, highest first, and shows one card per entry.
 */
@Composable
fun LeaderboardList(data: List<LeaderboardEntry>, meUid: String?) {
    // The sort is stable and returns a new list, so ties keep their input order. For example, A 5,
    // B 9, C 5 shows B, A, C.
    val sorted = data.sortedByDescending { it.score }
    // The 12dp spacing puts gaps between cards, and the padding keeps the first and last cards off
    // the list's edges.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // uid is non-null, so when meUid is null no entry matches and no card is highlighted.
        items(sorted) { entry ->
            LeaderboardCard(entry.name, entry.wins, entry.score, entry.uid == meUid)
        }
    }
}

// Shared card layout; a null rank or score is left out.
@Composable
private fun LeaderboardCardContent(rank: Int?, name: String, wins: Int, score: Int?, me: Boolean) {
    // For the current user's card, `me` switches the container to primaryContainer; all other
    // cards use surface.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (me) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Elements sit in one centred row with 10dp gaps between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A rank is shown only in the ranked variant, and it always comes first in the row.
            if (rank != null) {
                Text(
                    text = "#$rank",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.ExtraBold)
                )
            }
            // weight(1f) gives the name all leftover width and pushes the icons and numbers to the
            // end. A long name is cut to one line with an ellipsis.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = if (me) FontWeight.Bold else FontWeight.Normal
                )
            )
            // The trophy icon has a null contentDescription, so screen readers read only the
            // number beside it.
            Icon(Icons.Filled.EmojiEvents, contentDescription = null)
            Text(text = wins.toString(), style = MaterialTheme.typography.titleMedium)
            // The star and its number appear only when a score is passed in, which happens only
            // for list entries.
            if (score != null) {
                Icon(Icons.Filled.Star, contentDescription = null)
                Text(text = score.toString(), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
