package com.gartedor.battleship.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import com.gartedor.battleship.language.LanguageDataStore
import com.gartedor.battleship.ui.theme.ThemeDataStore
import com.gartedor.battleship.ui.theme.ThemeMode
import com.gartedor.battleship.ui.theme.TorpedoTheme

/**
 * Root of the app:
 * - Applies the selected theme (TorpedoTheme)
 * - Creates the NavController that controls screen navigation
 */
@Composable
fun TorpedoAppRoot() {
    // Android context used by DataStore.
    val context = LocalContext.current.applicationContext

    // Persisted theme selection: the data store exposes a Flow, Compose collects it as State.
    val themeDataStore = remember { ThemeDataStore(context) }
    // remember keeps a single store per composition instead of building a new one on each
    // recomposition.
    val languageDataStore = remember { LanguageDataStore(context) }
    // BLUE is shown until the flow emits its first stored value, so the first frame can briefly be
    // blue.
    val themeMode by themeDataStore.themeFlow.collectAsState(initial = ThemeMode.BLUE)

    // Remembered above TorpedoTheme, so theme changes recompose the content without losing the
    // back stack.
    val navController = rememberNavController()

    // Apply theme to all composables inside the app.
    TorpedoTheme(themeMode = themeMode) {

        // Main navigation graph of the app (builds every screen + route).
        TorpedoNavHost(
            navController = navController,
            languageDataStore = languageDataStore,
            themeDataStore = themeDataStore
        )
    }
}
