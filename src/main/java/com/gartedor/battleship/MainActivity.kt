package com.gartedor.battleship

import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.gartedor.battleship.language.AppLanguage
import com.gartedor.battleship.language.LanguageDataStore
import com.gartedor.battleship.navigation.TorpedoAppRoot
import com.gartedor.battleship.ui.theme.ThemeDataStore
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    // Set by MainActivity_MembersInjector, so the fields cannot be private.
    @Inject
    lateinit var themeDataStore: ThemeDataStore

    @Inject
    lateinit var languageDataStore: LanguageDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The stored language picks the resources every screen reads; the back stack stays,
            // because only the context around TorpedoAppRoot changes.
            val language by languageDataStore.languageFlow.collectAsState(initial = AppLanguage.fromDeviceDefault())
            val context = remember(language) {
                val config = Configuration(resources.configuration).apply { setLocale(Locale(language.code)) }
                val localized = createConfigurationContext(config).resources
                // Still wraps this activity, so Hilt and the view model owners find it.
                object : ContextWrapper(this) {
                    override fun getResources(): Resources = localized
                }
            }
            CompositionLocalProvider(
                LocalContext provides context,
                LocalConfiguration provides context.resources.configuration
            ) {
                TorpedoAppRoot()
            }
        }
    }
}
