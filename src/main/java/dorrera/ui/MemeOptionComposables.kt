/*
 * Supplies fixed composable slot lambdas for the meme option picker: a close icon, a "Trending
 * Now" header for grid content and a "Previously Used" header for animated content. Both headers
 * are full width, start-aligned and use title2Bold.
 */
package dorrera.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

object MemeOptionComposables {
    /**
     * Same close icon as the other sheets, with no content description and Icon's default size.
     */
    val dismissIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_round_close_24),
            contentDescription = null,
            tint = AppTheme.colors.onBackground,
        )
    }
    /**
     * The LazyGridItemScope receiver lets this be passed directly as a grid item's content,
     * without the horizontal padding used in DorreRaComposables.
     */
    val trendingHeaderLambda: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Trending Now",
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.title2Bold
        )
    }
    /**
     * The AnimatedVisibilityScope receiver matches AnimatedVisibility's content parameter, so the
     * header can be shown or hidden with an animation.
     */
    val previouslyUsedLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Previously Used",
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.title2Bold
        )
    }
}
