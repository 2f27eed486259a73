/*
 * Gates the challenges-won tap behind login; once login succeeds, ChallengesHistoryClickAction
 * runs, logging the event and opening challenge history.
 */
package app.fragment

import app.util.ColorFactory
import com.syvalix.timepass.app.ui.activity.MainActivity

internal class ChallengesWonClickAction(private val fragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        val mainActivity: MainActivity? = ColorFactory.findMainActivity(fragment)
        // With no MainActivity found, the tap does nothing, not even analytics.
        if (mainActivity != null) {
            mainActivity.requireLoginThen(
                fragment.viewLifecycleOwner,
                "To view the challenge stats",
                "Profile",
                "Challenges Won",
                onLoginSuccess = ChallengesHistoryClickAction(fragment)
            )
        }
    }
}
