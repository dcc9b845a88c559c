/*
 * Holds the content lambdas for the two role buttons of the new-game menu. Each lambda lays out an
 * icon and then a bold, auto-hyphenated label that sits 10dp after the icon. The icons have a null
 * contentDescription, so accessibility services read only the text label. NewGameMenuScreen passes
 * these values straight into its ElevatedButtons.
 */
package com.gartedor.battleship.ui.screen.game.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.PersonAdd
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

/**
 * Each lambda is one value in a singleton, so every composition of the menu receives the same
 * instance. Being internal, they can only be reached from inside this module.
 */
object NewGameMenuLambdas {

    // Content of the "host game" button.
    internal val hostGameButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Group,
            contentDescription = null
        )
        Text(
            stringResource(R.string.host_game),
            modifier = Modifier.padding(start = 10.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
                hyphens = Hyphens.Auto
            )
        )
    }

    // Content of the "join game" button.
    internal val joinGameButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.PersonAdd,
            contentDescription = null
        )
        Text(
            stringResource(R.string.join_game),
            modifier = Modifier.padding(start = 10.dp),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
                hyphens = Hyphens.Auto
            )
        )
    }
}
