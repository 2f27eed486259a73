/*
 * Looks up a challenge by its id through the fragment's view model, then either opens that
 * challenge's state screen or shows a short error toast when the lookup returns null.
 */
package app.ui.notifications

import android.widget.Toast
import app.ui.challenges.ChallengeState

class ChallengeOpenCoroutine(
    private val fragment: NotificationsFragment,
    private val challengeId: String,
) {
    suspend operator fun invoke() {
        val challenge: ChallengeState? = fragment.baseViewModel.getChallenge(challengeId)
        if (challenge != null) {
            fragment.navigationProvider.openChallengeStateScreen(challenge)
        } else {
            // requireContext throws if the fragment is detached by the time the suspended lookup
            // returns.
            Toast.makeText(
                fragment.requireContext(),
                "Error in opening challenge. Try again later",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
