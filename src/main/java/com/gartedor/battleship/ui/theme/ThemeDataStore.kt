/*
 * Persists the chosen ThemeMode as its enum name in a Preferences DataStore and exposes it as a
 * Flow.
 */
package com.gartedor.battleship.ui.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// DataStore instance
val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore(name = "theme_prefs")

class ThemeDataStore(private val context: Context) {

    companion object {
        // DataStore key
        private val THEME_KEY = stringPreferencesKey("theme_mode")
    }

    val themeFlow: Flow<ThemeMode> = context.themeDataStore.data.map {
        val name = it[THEME_KEY] ?: ThemeMode.BLUE.name
        // A missing key and a stored name that matches no entry both fall back to BLUE instead of
        // throwing.
        ThemeMode.entries.find { e -> e.name == name } ?: ThemeMode.BLUE
    }

    suspend fun saveTheme(mode: ThemeMode) {
        context.themeDataStore.edit {
            // Only the name is stored, so renaming an entry makes older saved values read back as
            // BLUE.
            it[THEME_KEY] = mode.name
        }
    }
}
