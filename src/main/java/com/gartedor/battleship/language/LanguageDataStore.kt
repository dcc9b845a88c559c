package com.gartedor.battleship.language

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class LanguageDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        val LANGUAGE_KEY = stringPreferencesKey("app_language")
    }

    /**
     * A missing value reads as EN, and any code other than "hu" also maps to EN.
     */
    val languageFlow: Flow<AppLanguage> = context.languageDataStore.data.map { prefs ->
        val code = prefs[LANGUAGE_KEY] ?: "en"
        if (code == "hu") AppLanguage.HU else AppLanguage.EN
    }

    suspend fun saveLanguage(language: AppLanguage) {
        // The edit is applied atomically, and languageFlow then emits the new language.
        context.languageDataStore.edit { prefs ->
            prefs[LANGUAGE_KEY] = language.code
        }
    }
}
