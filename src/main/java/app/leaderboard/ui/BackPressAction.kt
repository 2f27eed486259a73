/*
 * Back-button handler that logs an analytics event tagged with the leaderboard as its source, then
 * forwards the press to the dispatcher when one was given.
 */
package app.leaderboard.ui

import androidx.activity.OnBackPressedDispatcher

internal class BackPressAction(
    private val viewModel: TournamentLeaderboardFragment,
    private val backDispatcher: OnBackPressedDispatcher?
) : () -> Unit {
    override operator fun invoke() {
        val props = HashMap<String, Any?>().apply {
            this["BACK_FROM"] = "Leaderboard"
        }
        viewModel.analyticsService.trackEvent("App back button pressed", "app_back_button_pressed", props, true, true, true, true, true)
        backDispatcher?.onBackPressed()
    }
}
