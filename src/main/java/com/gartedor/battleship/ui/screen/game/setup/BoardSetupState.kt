/*
 * Immutable state of the board setup screen: placed cells as coordinate pairs, the same cells
 * grouped per ship, placed and missing ship counts by length, and validity and readiness flags.
 */
package com.gartedor.battleship.ui.screen.game.setup

data class BoardSetupState(
    val shipCells     : Set<Pair<Int,Int>>  = emptySet(),   // any tiles lerakva
    val ships         : List<Set<Pair<Int,Int>>> = emptyList(), // …bontva hajókra
    val counts        : Map<Int,Int>        = emptyMap(),   // hajóhossz → db
    val remaining     : Map<Int,Int>        = emptyMap(),   // hajóhossz → hiányzik
    val allShipsPlaced: Boolean             = false,
    val shipsTouchEachOther: Boolean        = false,
    val myReady       : Boolean             = false,
    val bothReady     : Boolean             = false
)
