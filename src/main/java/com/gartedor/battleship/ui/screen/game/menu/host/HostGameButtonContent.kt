package com.gartedor.battleship.ui.screen.game.menu.host

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PlayArrow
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

// Content of the "copy" text button
internal val copyButtonContent: @Composable (RowScope.() -> Unit) = {
    Icon(Icons.Default.ContentCopy, contentDescription = null)
    Text(stringResource(R.string.copy), modifier = Modifier.padding(start = 8.dp))
}

// Content of the "ready" elevated button
internal val readyButtonContent: @Composable (RowScope.() -> Unit) = {
    Icon(Icons.Default.PlayArrow, contentDescription = null)
    Text(
        stringResource(R.string.ready),
        modifier = Modifier.padding(start = 10.dp),
        style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = FontWeight.Bold,
            hyphens = Hyphens.Auto
        )
    )
}
