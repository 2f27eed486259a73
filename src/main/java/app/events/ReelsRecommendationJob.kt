package app.events

import com.syvalix.timepass.app.utils.BaseViewModel

/**
 * Requests reel recommendations and then calls [startSuggestedCarousel] with 0.
 */
suspend fun BaseViewModel.getReelsRecommendationData(reelId: Int) {
    // Any exception from the request or the carousel start is printed and swallowed, so callers
    // never see a failure.
    try {
        svgRepository.getRecommendedReels(reelId, appLanguage)
        startSuggestedCarousel(0)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
