/*
 * Retries the paged results by requesting a refresh first. It then records a Try Again Pressed
 * event that names the Meme Games screen.
 */
package app.belbezo.ui

import androidx.paging.compose.LazyPagingItems
import com.syvalix.timepass.api.responses.belbeZo.response.Result

internal class TryAgainClickHandler(
    private val resultSource: LazyPagingItems<Result> ,
    private val owner: BelbeZoFragment
) : Function0<Unit> {
    override fun invoke() {
        resultSource.refresh()
        val map = HashMap< String , Any?>()
        map["SCREEN_NAME"] = "Meme Games"
        owner.analyticsService.trackEvent("Try Again Pressed", eventProperties = map)
    }
}
