/*
 * Holds one leaderboard row: a display name and a win count.
 */
package com.gartedor.battleship.ui.screen.leaderboard

data class PlayerStats(
    val name: String = "",
    val wins: Int = 0
)
