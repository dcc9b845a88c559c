package com.gartedor.battleship.ui.screen.main

/**
 * UI-specific state for the main menu
 * Contains data that's only relevant to the UI layer
 */
data class MainMenuUiState(
    val isLoggedIn: Boolean = false,
    val playerName: String? = null
)
