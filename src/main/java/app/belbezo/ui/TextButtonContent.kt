/*
 * Draws the submit label used inside ReportScreenContent's white TextButton. It takes the RowScope
 * so it can be called with the button's content receiver, and the label comes from the fragment's
 * string resources.
 */
package app.belbezo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces

class TextButtonContent(private val fragment: DorreRaDialogFragment) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Semi-transparent black, which is readable on the white background set by
        // ReportScreenContent.
        Text(
            fragment.getString(R.string.submit),
            color = Color.Black.copy(alpha = 0.74f),
            fontWeight = FontWeight.SemiBold,
            fontFamily = Typefaces.satoshiFontFamily,
            fontSize = 14.sp,
        )
    }
}
