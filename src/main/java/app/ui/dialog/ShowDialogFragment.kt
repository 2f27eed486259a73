/*
 * Tracks the help tap, then finds the MainActivity behind the given context and asks its
 * navigation provider for the tournament FAQ. Null rules or a null prize breakup go as empty
 * strings, and the link goes as it is.
 */
package app.ui.dialog

import android.content.Context
import android.content.ContextWrapper
import app.ads.AnalyticsSink
import com.syvalix.timepass.api.models.Tournament
import com.syvalix.timepass.app.ui.activity.MainActivity
import faq.FaqMode

/**
 * The tournament screen's help: records the tap and opens the tournament FAQs with this
 * tournament's rules, prize pool and invite link. Written from its one caller, the help button of
 * TournamentFragment; the FAQ screen is the app's one place for a tournament's rules.
 */
fun showDialogFragment(context: Context, tournament: Tournament, analyticsService: AnalyticsSink) {
    // The event is sent before the activity is looked up; a null name or uuid is sent as an empty
    // string.
    analyticsService.trackEvent(
        "Tournament Help Clicked",
        eventProperties = hashMapOf("TOURNAMENT_NAME" to tournament.tournamentName.orEmpty(), "TOURNAMENT_UUID" to tournament.uuid.orEmpty())
    )
    // A fragment's context is Hilt's wrapper around the activity.
    var activity = context
    // Unwraps ContextWrapper layers until it reaches MainActivity; the loop also stops at the
    // first context that is neither.
    while (activity !is MainActivity && activity is ContextWrapper) {
        activity = activity.baseContext
    }
    (activity as MainActivity).navigationProvider.showFaq(
        FaqMode.Tournament,
        tournament.tournamentRules.orEmpty(),
        tournament.winningBreakup.orEmpty(),
        tournament.link,
    )
}
