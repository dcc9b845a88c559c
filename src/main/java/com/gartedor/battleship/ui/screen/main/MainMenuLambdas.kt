package com.gartedor.battleship.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp

import com.gartedor.battleship.R
import com.gartedor.battleship.ui.common.AppTopBar

// Composable content lambdas used by the main menu screen.

// For MainMenuScreen.kt
internal object MainMenuLambdas {

    // Top bar content
    val topBarTitle: @Composable () -> Unit = {
        AppTopBar(R.string.app_name, false)
    }

    // Content of the language button
    val languageButton: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Language,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(0.dp))
        Text(
            text = stringResource(R.string.language),
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyMedium.copy(hyphens = Hyphens.Auto),
        )
    }

    // Content of the new game button
    val newGameButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.NewReleases, contentDescription = null)
        Text(
            text = stringResource(R.string.new_game),
            modifier = Modifier.padding(start = 10.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
                hyphens = Hyphens.Auto
            )
        )
    }

    // Content of the leaderboard button
    val leaderboardButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.EmojiEvents, contentDescription = null)
        Text(
            text = stringResource(R.string.leaderboard),
            modifier = Modifier.padding(start = 10.dp),
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.SemiBold,
                hyphens = Hyphens.Auto
            )
        )
    }

    // Content of the login button
    val loginButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Login, contentDescription = null)
        Text(
            text = stringResource(R.string.login),
            modifier = Modifier.padding(start = 10.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    // Content of the logout button
    val logoutButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null)
        Text(
            text = stringResource(R.string.logout),
            modifier = Modifier.padding(start = 10.dp),
            style = MaterialTheme.typography.bodySmall.copy(hyphens = Hyphens.Auto)
        )
    }

    // Content of the account settings button
    val accountSettingsButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Settings, contentDescription = null)
        Text(
            text = stringResource(R.string.account_settings),
            modifier = Modifier.padding(start = 10.dp),
            style = MaterialTheme.typography.bodySmall.copy(hyphens = Hyphens.Auto)
        )
    }
}
