/*
 * Reacts to the result of a tournament entry payment started from the retry sheet, reading all its
 * state from the RetrySheetFragment it holds. On success it logs analytics, restores the retry
 * button, replaces the leaderboard with the game screen, refreshes the user's details and closes
 * the sheet. On failure it restores the button, logs the failure, shows a toast and hands over to
 * retry().
 */
package app.injection

import app.events.OneShotEvent
import app.leaderboard.ui.TournamentLeaderboardFragment
import network.ApiResult
import app.utils.showToast
import com.google.gson.Gson
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.api.responses.tournament.JoinTournamentResponse
import com.syvalix.timepass.app.ui.activity.MainActivity

internal class PaymentResultHandler(private val d: RetrySheetFragment) : (OneShotEvent<ApiResult<JoinTournamentResponse>>) -> Unit {
    override fun invoke(event: OneShotEvent<ApiResult<JoinTournamentResponse>>) {
        // A handled event yields null, so a result delivered again is ignored and the game is not
        // opened twice.
        val result = event.getContentIfNotHandled() ?: return
        // Loading is left alone because the click handler has already shown the progress
        // indicator.
        when (result) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                // Arguments for the game screen; tournamentJson and gameJson must be non-null here
                // or the !! throws.
                val betterData = hashMapOf<String, Any?>(
                    "tournamentJsonObject" to d.tournamentJson!!,
                    "gameJsonObject" to d.gameJson!!,
                    "gameFrom" to "Tournament Game",
                    "categoryName" to "Tournament Retry",
                    "TOURNAMENT_MODE" to true,
                    "TOURNAMENT_ADS" to d.adsEnabled,
                    "TOURNAMENT_ID" to d.tournamentId,
                    "TOURNAMENT_TYPE" to d.tournamentType,
                    "TOURNAMENT_MAX_ATTEMPTS" to d.maxAttempts,
                    "TOURNAMENT_TIME_PERIOD" to d.timePeriod
                )
                RetrySheetFragment.sendGameplayEvent(d, "PAYMENT_SUCCESS", d.tournamentJson!!)
                RetrySheetFragment.showContent(d)
                // The tournament JSON is parsed again only to put its name and uuid into the click
                // event, with empty strings for missing values.
                val model = Gson().fromJson(d.tournamentJson!!, Tournament::class.java)
                val tournamentClickedData = HashMap<String, Any?>().apply {
                    put("TOURNAMENT_CLICKED", true)
                    put("OPENED_FROM", "Retry Sheet")
                    put("TOURNAMENT_NAME", model.tournamentName ?: "")
                    put("TOURNAMENT_UUID", model.uuid ?: "")
                }
                d.analyticsService.trackEvent(
                    "Tournament Clicked",
                    "tournament_clicked",
                    tournamentClickedData,
                    true,
                    true,
                    true,
                    true,
                    true
                )
                // When the leaderboard is the top back-stack entry, it and any entries above it
                // are popped, so the game does not open on top of it.
                if (d.isRetrySheetOnTop()) {
                    val removeBackstack = TournamentLeaderboardFragment::class.java.name
                    d.activity?.supportFragmentManager?.popBackStack(removeBackstack, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                d.navigationProvider.showGameFragment(R.id.fragment_container, betterData)
                // The home bar reads the activity's balance, which the fee just changed.
                (d.requireActivity() as MainActivity).baseViewModel.getUserDetails()
                // dismissDialog makes the sheet cancelable again before it closes.
                d.dismissDialog()
            }
            is ApiResult.Error -> {
                RetrySheetFragment.showContent(d)
                RetrySheetFragment.sendGameplayEvent(d, "PAYMENT_FAILED", d.tournamentJson!!)
                val context = d.requireContext()
                showToast(context, d.resources.getString(R.string.transaction_failed))
                // retry() then closes the sheet if the leaderboard is on top, or otherwise routes
                // back to a fresh leaderboard.
                d.retry()
            }
        }
    }
}
