/*
 * Draws a one-line header title inside a column, with fixed padding, medium weight, the satoshi
 * font family and a 17sp size.
 */
package app.leaderboard2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import app.theme.tokens.Typefaces
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

/**
 * Card header title text.
 */
internal class CardTitle(
    private val text: String,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // With maxLines = 1, a title longer than the width is cut off rather than wrapped. The
        // 20dp horizontal and 8dp vertical padding sits around the text itself.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            fontWeight = FontWeight.Medium,
            fontFamily = Typefaces.satoshiFontFamily,
            fontSize = 17.sp,
            maxLines = 1,
        )
    }
}
