/*
 * Game pin and player role, shared process-wide between screens.
 */
package com.gartedor.battleship.ui.screen.game.setup

object GameSession {
    var pin: String = ""
    var isPlayer1: Boolean = false
}
