/*
 * This lazy-list item shows the BelbeZoHeader at full width. The caller's modifier is applied
 * after the width and before a start padding equal to the home horizontal inset. The header's
 * try-now button triggers MemeBannerClickAction.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.memes.ui.BelbeZoHeader
import app.theme.tokens.TimepassDefaults

internal class MemeBannerItem(
    private val modifier: Modifier,
    private val homeFragment: HomeFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        BelbeZoHeader(
            modifier = Modifier
                .fillMaxWidth()
                .then(this.modifier)
                .padding(start = TimepassDefaults.defaultSize.homeHorizontalPadding),
            onTryNowClick = MemeBannerClickAction(this.homeFragment),
        )
    }
}
