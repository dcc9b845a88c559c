/*
 * Holds one immutable snapshot of a match: each board and shot set stores cells as Int pairs, each
 * sunk ship is its own set of cells, and winner defaults to null.
 */
package com.gartedor.battleship.ui.screen.game.field

data class GameState(
    val myBoard: Set<Pair<Int, Int>> = emptySet(),
    val enemyBoard: Set<Pair<Int, Int>> = emptySet(),
    val myShots: Set<Pair<Int, Int>> = emptySet(),
    val enemyShots: Set<Pair<Int, Int>> = emptySet(),
    val mySunkShips: Set<Set<Pair<Int, Int>>> = emptySet(),
    val enemySunkShips: Set<Set<Pair<Int, Int>>> = emptySet(),
    val isMyTurn: Boolean = false,
    val winner: String? = null
)
