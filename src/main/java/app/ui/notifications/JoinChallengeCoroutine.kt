/*
 * Fetches a challenge by id from the fragment's view model. If it is found, the challenge state
 * screen opens; if the view model returns null, a short error toast appears instead.
 */
package app.ui.notifications

import android.widget.Toast
import app.ui.challenges.ChallengeState

class JoinChallengeCoroutine(
    private val fragment: NotificationsFragment,
    private val challengeId: String,
) {
    suspend operator fun invoke() {
        val challenge: ChallengeState? = fragment.baseViewModel.getChallenge(challengeId)
        if (challenge != null) {
            fragment.navigationProvider.openChallengeStateScreen(challenge)
        } else {
            // requireContext throws if the fragment is no longer attached after the suspended
            // fetch.
            Toast.makeText(
                fragment.requireContext(),
                "Error in opening challenge. Try again later",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
