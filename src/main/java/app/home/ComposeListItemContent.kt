package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gamelist.showShimmerRow
import app.theme.tokens.LocalTimepassSize
import banner.BannerShimmer
import header.HomeHeaderShimmer
import section.SectionTitleShimmer

/**
 * The home feed's placeholder while the feed itself loads: a header, a banner, a section title and
 * three rows of games, all in shimmer.
 */
class ComposeListItemContent(val modifier: Modifier) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each read of the size token goes through the theme, so the placeholders follow the same
        // horizontal padding as the feed they stand in for.
        val padding = LocalTimepassSize.current
        val horizontalPadding = PaddingValues(horizontal = padding.homeHorizontalPadding)
        // Children are centered horizontally and spaced 12 dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().then(modifier),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HomeHeaderShimmer(Modifier.padding(horizontalPadding))
            // Banner is padded only at the start, so it can run to the right edge.
            BannerShimmer(Modifier.fillMaxWidth().padding(start = padding.homeHorizontalPadding))
            SectionTitleShimmer(Modifier.padding(start = padding.homeHorizontalPadding))
            // Three placeholder rows are shown while content loads.
            for (i in 0..<3) {
                showShimmerRow(contentPadding = horizontalPadding)
            }
        }
    }
}
