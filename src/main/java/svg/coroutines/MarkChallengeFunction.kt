/*
 * Returns a copy of the challenge list in which the first challenge with a matching uuid has
 * hasLoggedInUserPlayed set to true.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.challenges.Challenge

/** Marks the challenge with the given uuid as played by the logged-in user. */
private class MarkChallengeFunction(
    private val uuid: String
) : (List<Challenge>) -> List<Challenge> {
    override fun invoke(challenges: List<Challenge>): List<Challenge> {
        val updatedChallenges = challenges.toMutableList()
        val index = updatedChallenges.indexOfFirst { it.uuid == uuid }
        // With no match, index is -1, but the let block never runs, so the copy comes back
        // unchanged.
        updatedChallenges.firstOrNull { it.uuid == uuid }
            ?.copy(hasLoggedInUserPlayed = true)?.let { updatedChallenge ->
                updatedChallenges[index] = updatedChallenge
            }
        return updatedChallenges
    }
}
