/*
 * A composable pill of white text on a rounded deep-teal background, placed wherever the caller's
 * modifier puts it.
 */
package com.syvalix.timepass.app.meme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.tokens.TimepassColors

/** The line under the meme template that says a step's resource was added. */
@Composable
fun ResourceAddedBanner(modifier: Modifier = Modifier, text: String) {
    // The padding is applied twice: the outer 12dp is a margin outside the background, and the
    // inner 12 by 6dp sits inside it around the text.
    Text(
        text = text,
        color = TimepassColors.white,
        modifier = modifier
            .padding(12.dp)
            .background(TimepassColors.deepTeal, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}
