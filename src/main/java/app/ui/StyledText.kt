/*
 * Shows a single styled text line in the theme's background and onBackground colours, stretching
 * the row to full width while keeping the text at the start edge.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    padding: PaddingValues = PaddingValues(bottom = 10.dp)
) {
    val activeColorScheme = AppTheme.colors
    // Background is set before padding, so it spans the full width including the padding, which by
    // default is only 10dp below. wrapContentWidth then lets the text take its own width, aligned
    // to the start.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = activeColorScheme.background
            )
            .padding(padding)
            .wrapContentWidth(Alignment.Start),
        color = activeColorScheme.onBackground,
        fontSize = 15.sp,
        fontFamily = Typefaces.satoshiFontFamily,
        fontWeight = FontWeight.Medium
    )
}
