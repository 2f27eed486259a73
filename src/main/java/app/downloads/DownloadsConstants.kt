/*
 * Supplies two ready-made composable lambdas for the downloads list: an offline banner and an
 * empty-list message. Each lambda is typed as an extension of the scope its host expects, so
 * callers can pass it straight in as a content argument.
 */
package app.downloads

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces

object DownloadsConstants {
    /**
     * Typed as an AnimatedVisibilityScope extension so AllGamesTab can hand it directly to
     * AnimatedVisibility as content. It draws a full-width strip on the theme's error colour with
     * the icon and text centred together, 10dp apart.
     */
    val offlineMessage: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.errorColor)
                .padding(5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative only, so it has no content description. The icon is tinted white to match
            // the text.
            Icon(
                painter = painterResource(id = R.drawable.wifi_off),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )

            // The text is kept to one line and ellipsized, so a long translation cannot grow the
            // banner's height.
            Text(
                text = stringResource(id = R.string.you_need_active_connection_to_download_or_play),
                color = Color.White,
                fontFamily = Typefaces.satoshiFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.bodyRegular
            )
        }
    }
    /**
     * Typed as a LazyItemScope extension so it can be passed to item(content = ...) inside a
     * LazyColumn.
     */
    val noDownloadsMessage: @Composable (LazyItemScope.() -> Unit) = {
        EmptyState(title = stringResource(id = R.string.no_downloads))
    }
}
