/*
 * A composable scrim that fills its parent with a 60% black background and centres a white spinner
 * above a white caption in a column.
 */
package com.syvalix.timepass.app.meme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.tokens.TimepassColors

/**
 * A scrim over the whole editor while a resource uploads: a spinner with [text]; it takes the
 * taps, so nothing under it can be changed meanwhile.
 */
@Composable
fun LoadingOverlay(text: String) {
    // fillMaxSize comes first so that the dim background and the no-op clickable both cover the
    // whole area; the clickable is what keeps touches from reaching the content underneath.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(enabled = true, onClick = {}),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = TimepassColors.white)
        Text(text = text, color = TimepassColors.white)
    }
}
