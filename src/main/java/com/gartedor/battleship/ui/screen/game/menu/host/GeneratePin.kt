/*
 * Builds a random six-character game pin from capital letters and the digits 1 to 9.
 */
package com.gartedor.battleship.ui.screen.game.menu.host

fun generatePin(): String {
    val chars = "ABCDEFGHIJKLMNPQRSTUVWXYZ123456789"
    return (1..6).map { chars.random() }.joinToString("")
}
