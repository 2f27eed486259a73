/*
 * This lazy-list item wraps TournamentsSection in an AnimatedVisibility driven by the isLoading
 * State. It passes its modifier, the tournaments State and the fragment straight through.
 */
package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.compose.UiState
import com.syvalix.timepass.api.responses.tournament.TournamentsResponse

internal class HomeContentItem(
    private val isLoading: State<Boolean>,
    private val modifier: Modifier,
    private val tournaments: State<UiState<TournamentsResponse>>,
    private val homeFragment: HomeFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val loading = this.isLoading

        // The section is composed only while isLoading holds true. When the flag turns false, the
        // section leaves with AnimatedVisibility's default exit animation. Reading the State here
        // ties recomposition of this item to that flag.
        AnimatedVisibility(
            visible = loading.value,
            content = {
                TournamentsSection(
                    modifier = this@HomeContentItem.modifier,
                    tournaments = this@HomeContentItem.tournaments,
                    homeFragment = this@HomeContentItem.homeFragment,
                )(this)
            },
        )
    }
}
