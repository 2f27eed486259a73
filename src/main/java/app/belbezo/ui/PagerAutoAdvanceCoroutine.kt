/*
 * Suspends three seconds and then animates the pager one page forward, stopping at the last page.
 */
package app.belbezo.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

// Moves to the next page once, after three seconds
@OptIn(ExperimentalPagerApi::class)
suspend fun CoroutineScope.pagerAutoAdvance(
    pagerState: PagerState
) {
    delay(3000L)
    // The page is read after the delay, so a swipe made during the wait is counted. With pageCount
    // 4 and currentPage 3, 3 < 3 fails and nothing moves.
    val next = pagerState.currentPage
    if (next < pagerState.pageCount - 1) {
        pagerState.animateScrollToPage(next + 1)
    }
}
