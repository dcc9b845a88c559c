@file:JvmName("ThemeDataStoreKt")

package com.gartedor.battleship.ui.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// DataStore instance
val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore(name = "theme_prefs")
