package com.gartedor.battleship.ui.screen.game.field

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.gartedor.battleship.R

/**
 * A játékképernyő feladás TextButton-jának tartalma: félkövér, középre
 * igazított, hibaszínű szöveg a teljes szélességben.
 */
val giveUpButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.give_up),
        color = MaterialTheme.colorScheme.error,
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.titleSmall.copy(
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
}
