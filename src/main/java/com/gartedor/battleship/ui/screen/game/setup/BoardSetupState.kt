package com.gartedor.battleship.ui.screen.game.setup

/**
 * Defaults describe an empty board: nothing placed, no errors, neither player ready.
 */
data class BoardSetupState(
    val shipCells     : Set<Pair<Int,Int>>  = emptySet(),   // any tiles lerakva
    val ships         : List<Set<Pair<Int,Int>>> = emptyList(), // …bontva hajókra
    val placed        : Map<Int,Int>        = emptyMap(),   // hajóhossz → db
    val missing       : Map<Int,Int>        = emptyMap(),   // hajóhossz → hiányzik
    val allShipsPlaced: Boolean             = false,
    val adjacencyError: Boolean             = false,
    val isReady       : Boolean             = false,
    val bothReady     : Boolean             = false
)
