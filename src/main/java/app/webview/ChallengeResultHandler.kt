/*
 * Turns a finished challenge into a fragment result: the event and the fragment's current
 * challenge are packed into one Bundle under two keys, then published under
 * "ChallengeResultRequestKey" for whichever listener registered that key.
 */
package app.webview

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.syvalix.timepass.api.responses.challenges.result.ChallengeResult
import kotlin.Unit

class ChallengeResultHandler(
    private val fragment: GameFragment
) : (ChallengeResult) -> Unit {
    override fun invoke(event: ChallengeResult) {
        val bundle = bundleOf(
            "ChallengeResultKey" to event,
            "ChallengeDataKey" to fragment.challenge
        )

        fragment.setFragmentResult(
            "ChallengeResultRequestKey",
            bundle
        )
    }
}
