@file:JvmName("LanguageDataStoreKt")

package com.gartedor.battleship.language

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Top-level delegate gives one DataStore per process for "language_prefs"; never open this file
 * twice.
 */
internal val Context.languageDataStore: DataStore<Preferences> by preferencesDataStore(name = "language_prefs")
