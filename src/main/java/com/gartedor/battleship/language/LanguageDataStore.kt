/*
 * Stores the chosen AppLanguage in a Preferences DataStore: saveLanguage writes its code string,
 * and languageFlow maps the stored string back to an enum and emits again after each write.
 */
package com.gartedor.battleship.language

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore for this file name per process, since two live instances on the
 * same file fail at runtime.
 */
internal val Context.languageDataStore: DataStore<Preferences> by preferencesDataStore(name = "language_prefs")

@Singleton
class LanguageDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        val LANGUAGE_KEY = stringPreferencesKey("app_language")
    }

    val languageFlow: Flow<AppLanguage> = context.languageDataStore.data.map { prefs ->
        val code = prefs[LANGUAGE_KEY] ?: "en"
        // A missing key or any code other than "hu" gives EN, which matches fromCode only while
        // there are just these two languages.
        if (code == "hu") AppLanguage.HU else AppLanguage.EN
    }

    suspend fun saveLanguage(language: AppLanguage) {
        context.languageDataStore.edit { prefs ->
            prefs[LANGUAGE_KEY] = language.code
        }
    }
}
