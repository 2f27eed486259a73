/*
 * Opens the screen for a challenge. It fetches the challenge's state by uuid through the base view
 * model and navigates to it, or shows a short error toast when no state comes back.
 */
package app.ui.challenges

import android.widget.Toast
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.app.utils.BaseViewModel

class OpenChallengeJob(private val viewModel: SearchOpponentFragment, private val challenge: Challenge) {
    suspend fun run() {
        val state: ChallengeState? = this.viewModel.baseViewModel.getChallenge(this.challenge.uuid)
        if (state != null) {
            this.viewModel.navigationProvider.openChallengeStateScreen(state)
        } else {
            Toast.makeText(this.viewModel.requireContext(), "Error in opening challenge. Try again later", 0).show()
        }
    }
}
