/*
 * Forwards a finished challenge result as a fragment result, pairing it with the fragment's
 * current challenge under fixed keys that the listener must read back.
 */
package app.webview

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syvalix.timepass.api.responses.challenges.result.ChallengeResult

class ChallengeResultHandler2(
    private val fragment: GameFragment
) : (ChallengeResult) -> Unit {
    override fun invoke(it: ChallengeResult) {
        fragment.setFragmentResult(
            "ChallengeResultRequestKey",
            bundleOf(
                "ChallengeResultKey" to it,
                "ChallengeDataKey" to fragment.challenge
            )
        )
    }
}
