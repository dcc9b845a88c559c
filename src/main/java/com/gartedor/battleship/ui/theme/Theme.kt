/*
 * Maps a ThemeMode to one of two light Material 3 color schemes that differ only in primary,
 * secondary and background. Typography is taken from the enclosing MaterialTheme.
 */
package com.gartedor.battleship.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

// ---- Blue Theme ----
private val BlueColorScheme = lightColorScheme(
    primary = BluePrimary,
    secondary = BlueSecondary,
    background = BlueBackground,
    // Other colors use the defaults
)

// ---- Green Theme ----
private val GreenColorScheme = lightColorScheme(
    primary = GreenPrimary,
    secondary = GreenSecondary,
    background = GreenBackground,
)

// ---- Torpedo Theme ----

@Composable
fun TorpedoTheme(
    themeMode: ThemeMode,
    content: @Composable () -> Unit
) {
    // The when covers every ThemeMode entry, so adding an entry fails compilation until a scheme
    // is mapped here.
    val colorScheme = when (themeMode) {
        ThemeMode.BLUE -> BlueColorScheme
        ThemeMode.GREEN -> GreenColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = MaterialTheme.typography,
        content = content
    )
}
