/*
 * Holds the text content for the two offline-screen buttons, kept separate from the layout that
 * uses them.
 */
package app.ui.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.Typefaces

object NoInternetButtonLambdas {
    /**
     * The text is fixed white because this button sits on the primary-colour background.
     */
    val goToDownloadsButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.go_to_downloads),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * This button has a transparent background, so its text colour is read from the
     * composition-local colour scheme and follows the active theme.
     */
    val tryAgainButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.try_again),
            color = LocalColorScheme.current.onBackground,
            fontSize = 16.sp,
            fontFamily = Typefaces.satoshiFontFamily,
            fontWeight = FontWeight.Normal
        )
    }
}
