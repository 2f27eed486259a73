/*
 * Draws the meme banner as one lazy-list item, full width with the theme's home horizontal
 * padding, and sends its clicks to MemeBannerClickListener for this fragment.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import app.memes.ui.BelbeZoHeader
import app.theme.tokens.TimepassDefaults

class ComposeMemeBannerItem(
    val modifier: Modifier,
    val fragment: HomeFragment
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // When the changed flags in p3 match this mask and the composer is skipping, the item
        // skips its whole group and draws nothing new.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        val itemModifier = Modifier.fillMaxWidth()
            .then(modifier)
        BelbeZoHeader(
            itemModifier.padding(
                horizontal = TimepassDefaults.defaultSize.homeHorizontalPadding
            ),
            MemeBannerClickListener(fragment), p2, 0, 0
        )
    }

}
