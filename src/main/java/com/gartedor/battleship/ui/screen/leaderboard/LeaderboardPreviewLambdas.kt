/*
 * Holds fixed sample leaderboard content as composable lambdas, each built from LeaderboardCard
 * and PlayerStats with hard-coded ranks and names. Each OnBackground value reuses its plain
 * counterpart as the content of a Surface coloured with the theme's background, so the same cards
 * can be shown bare or on the themed backdrop. Since these are lambdas, nothing is composed until
 * a caller invokes one inside a composition.
 */
package com.gartedor.battleship.ui.screen.leaderboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the leaderboard previews.
internal object LeaderboardPreviewLambdas {
    internal val firstCard: @Composable () -> Unit = {
        LeaderboardCard(rank = 1, player = PlayerStats("Admiral Vex", 42))
    }

    /**
     * Reads MaterialTheme.colorScheme.background at composition time, so the surface follows
     * whichever theme wraps the call, while firstCard fills the content slot unchanged.
     */
    internal val firstCardOnBackground: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.background,
            content = firstCard
        )
    }

    internal val secondCard: @Composable () -> Unit = {
        LeaderboardCard(rank = 2, player = PlayerStats("Captain Lorn", 31))
    }

    internal val secondCardOnBackground: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.background,
            content = secondCard
        )
    }

    /**
     * Cards sit in a column that fills the available space, padded by 16dp on every side,
     * separated by 12dp gaps and aligned to the start edge.
     */
    internal val topFiveList: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Ranks run 1 to 5 in order, and the second PlayerStats argument falls from 42 to 9,
            // so the list reads top-down.
            LeaderboardCard(rank = 1, player = PlayerStats("Admiral Vex", 42))
            LeaderboardCard(rank = 2, player = PlayerStats("Captain Lorn", 31))
            LeaderboardCard(rank = 3, player = PlayerStats("Commander Brisk", 24))
            LeaderboardCard(rank = 4, player = PlayerStats("Sailor Tam", 16))
            LeaderboardCard(rank = 5, player = PlayerStats("Deckhand Pim", 9))
        }
    }

    internal val topFiveListOnBackground: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.background,
            content = topFiveList
        )
    }

    /**
     * Builds the same five cards, layout and spacing as topFiveList, but as a separate lambda, so
     * editing one does not change the other.
     */
    internal val secondTopFiveList: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LeaderboardCard(rank = 1, player = PlayerStats("Admiral Vex", 42))
            LeaderboardCard(rank = 2, player = PlayerStats("Captain Lorn", 31))
            LeaderboardCard(rank = 3, player = PlayerStats("Commander Brisk", 24))
            LeaderboardCard(rank = 4, player = PlayerStats("Sailor Tam", 16))
            LeaderboardCard(rank = 5, player = PlayerStats("Deckhand Pim", 9))
        }
    }

    internal val secondTopFiveListOnBackground: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.background,
            content = secondTopFiveList
        )
    }
}
