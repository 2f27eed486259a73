/*
 * Shows GoAdFreeContent for the fragment as one lazy-list item inside AnimatedVisibility, at full
 * width and centred. It fades in while expanding from the top, and shrinks towards the top while
 * fading out.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SubscriptionPlanBannerItem(
    val visibleState: State<Boolean>,
    val fragment: HomeFragment
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The flag is inverted: visibleState true hides the banner and false shows it, which
        // matches how HomeFeedLazyListBuilder passes subscriptionVisible.
        val isVisible = !visibleState.value
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            GoAdFreeContent(fragment)(this)
        }
    }
}
