/*
 * Supplies fixed composable slot lambdas for a sheet: an "Add" label, a full-width "Trending Now"
 * grid header and a close icon, all styled from AppTheme.
 */
package dorrera.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.AppTheme

object DorreRaComposables {

    /**
     * The RowScope receiver lets this fill a slot that expects row content, such as a Material
     * button's content. No color is set, so the text takes the content color that slot provides.
     */
    val addButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add",
            style = AppTheme.typography.bodyBold
        )
    }
    /**
     * The LazyGridItemScope receiver lets this be passed straight into a grid item call. The 12 dp
     * horizontal padding is what sets it apart from MemeOptionComposables' header.
     */
    val trendingItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            text = "Trending Now",
            color = AppTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.title2Bold
        )
    }
    /**
     * Unlike the icon in AddGameNameComposables, no size modifier is set, so Icon's own default
     * sizing applies.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_round_close_24),
            contentDescription = null,
            tint = AppTheme.colors.onBackground,
        )
    }
}
