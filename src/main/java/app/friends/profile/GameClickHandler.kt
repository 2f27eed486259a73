package app.friends.profile

import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.models.Game

/**
 * Hands a tapped game to the shared game-launch routine, tagged with this screen's name for
 * analytics.
 */
internal class GameClickHandler(
        private val fragment: FriendsProfileFragment
) : (Game) -> Unit {
    override fun invoke(game: Game) {

        // requireActivity and requireContext throw if the fragment is detached when the tap
        // arrives.
        a2_2.P(
            game,
            "Friends Profile",
            fragment.analyticsService,
            fragment.gameActionsContext,
            fragment.sharedPrefsService,
            fragment.requireActivity(),
            fragment.requireContext(),
            EnabledToggleListener(fragment),
            ChallengeSelectionHandler(fragment),
            false
        )
    }
}
