package com.gartedor.battleship.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Light shades only; the schemes use lightColorScheme.
 */
val BluePrimary = Color(0xFF1565C0)        // clean blue
val BlueSecondary = Color(0xFF42A5F5)      // soft accent
val BlueBackground = Color(0xFFE3F2FD)     // light background

val GreenPrimary = Color(0xFF2E7D32)       // fresh green
val GreenSecondary = Color(0xFF81C784)     // soft accent
val GreenBackground = Color(0xFFE8F5E9)    // light background
