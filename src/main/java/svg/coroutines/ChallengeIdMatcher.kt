/*
 * Predicate accepting a challenge only when its uuid equals the target id.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.challenges.Challenge

internal class ChallengeIdMatcher(private val targetId: String) : (Challenge) -> Boolean {
    override fun invoke(data: Challenge) = data.uuid == targetId
}
