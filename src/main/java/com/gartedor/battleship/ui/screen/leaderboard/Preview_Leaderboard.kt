/*
 * Shows the leaderboard list and a single leaderboard card under both theme modes as Compose
 * previews, wrapping sample entries in TorpedoTheme so tooling draws them with the matching
 * colors.
 */
package com.gartedor.battleship.ui.screen.leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.gartedor.battleship.ui.theme.ThemeMode
import com.gartedor.battleship.ui.theme.TorpedoTheme

@Composable
@Preview(name = "List Blue", showBackground = true)
fun Preview_LeaderboardList_Blue() {
    TorpedoTheme(themeMode = ThemeMode.BLUE) {
        // The last sample entry has zero in both numeric arguments, so the preview includes an
        // edge-case row.
        val data = listOf(
            LeaderboardEntry("uid1", "AlphaOne", 2, 500),
            LeaderboardEntry("uid2", "BravoOne", 1, 420),
            LeaderboardEntry("uid3", "Charlie", 1, 380),
            LeaderboardEntry("uid4", "Delta", 0, 0)
        )
        // meUid "uid2" matches the BravoOne entry's id, so the list gets a current-user id that is
        // present in its data.
        LeaderboardList(data = data, meUid = "uid2")
    }
}

@Composable
@Preview(name = "List Green", showBackground = true)
fun Preview_LeaderboardList_Green() {
    TorpedoTheme(themeMode = ThemeMode.GREEN) {
        val data = listOf(
            LeaderboardEntry("uid1", "AlphaOne", 2, 500),
            LeaderboardEntry("dev1", "DeveloperTools", 3, 700),
            LeaderboardEntry("Admin1", "theOneAdmin", 1, 350)
        )
        // Here meUid "dev1" matches the entry placed second in the list, not the first.
        LeaderboardList(data = data, meUid = "dev1")
    }
}

@Composable
@Preview(name = "Card Blue", showBackground = true)
fun Preview_LeaderboardCard_Blue() {
    TorpedoTheme(themeMode = ThemeMode.BLUE) {
        LeaderboardCard(
            name = "BravoOne",
            wins = 5,
            score = 4200,
            me = true
        )
    }
}

@Composable
@Preview(name = "Card Green - not me", showBackground = true)
fun Preview_LeaderboardCard_Green() {
    TorpedoTheme(themeMode = ThemeMode.GREEN) {
        // Unlike the blue card preview, me is false, so the two card previews cover both values of
        // the flag.
        LeaderboardCard(
            name = "theOneAdmin",
            wins = 3,
            score = 3100,
            me = false
        )
    }
}
