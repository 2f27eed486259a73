/*
 * Holds the content shown inside an animated-visibility block when there is no connection. It is a
 * full-size row filled with the theme's error color, with 5 dp padding. Inside it, a 16 dp white
 * wifi-off icon and a white one-line message sit centered side by side, 10 dp apart.
 */
package app.webview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

internal object NoInternetOverlay {
    /**
     * Typed with an AnimatedVisibilityScope receiver so it can be passed straight in as
     * AnimatedVisibility content; the scope is not used inside. The text never wraps and ends in
     * an ellipsis, so a long message is cut off rather than growing the bar. The icon has no
     * content description, so accessibility reads only the text.
     */
    val noInternetContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        val colorPalette = AppTheme.colors
        Row(
            modifier = Modifier.fillMaxSize()
                .background((colorPalette.errorColor), RectangleShape)
                .padding(5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // wifi off icon
            Icon(
                painter = painterResource(id = R.drawable.wifi_off),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
            // Text
            Text(
                text = stringResource(R.string.no_internet_connection),
                color = Color.White,
                fontFamily = Typefaces.satoshiFontFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = Typefaces.typography.label1Medium
            )
        }
    }
}
