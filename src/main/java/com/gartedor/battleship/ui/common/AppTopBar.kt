/*
 * Draws a centered top app bar whose title comes from a string resource ID. The back arrow appears
 * only when showBack is true and a click handler is given, so passing showBack alone shows no
 * arrow. The container color defaults to transparent and is also used when the content is
 * scrolled.
 */
package com.gartedor.battleship.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

@Composable
fun AppTopBar(
    titleRes: Int,
    showBack: Boolean,
    onBackClick: (() -> Unit)? = null,
    containerColor: Color = Color.Transparent
) {
    CenterAlignedTopAppBar( // center title in top bar
        title = { Text(text = stringResource(titleRes)) },
        navigationIcon = {
            if (showBack && onBackClick != null) { // if back is allowed show arrow button
                // The check above smart-casts onBackClick to non-null here.
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = containerColor
        )
    )
}
