/*
 * Binds one ChallengeResult to a callback, giving a no-argument handler that passes that result
 * when invoked.
 */
package app.ui.challenges

import com.syvalix.timepass.api.responses.challenges.ChallengeResult

internal class ResultClickAction(
    private val callback: (ChallengeResult) -> Unit,
    private val result: ChallengeResult,
) : () -> Unit {

    override fun invoke() {
        callback(result)
    }
}
