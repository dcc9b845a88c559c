/*
 * Lists the selectable themes; TorpedoTheme maps each one to a scheme.
 */
package com.gartedor.battleship.ui.theme

enum class ThemeMode {
    BLUE,
    GREEN
}
