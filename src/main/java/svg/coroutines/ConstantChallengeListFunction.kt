package svg.coroutines

import com.syvalix.timepass.api.responses.challenges.Challenge

/** Replaces any challenge list with a fixed one. */
private class ConstantChallengeListFunction(
    private val challenges: List<Challenge>
) : (List<Challenge>) -> List<Challenge> {
    /**
     * The input list is ignored; the same fixed list is returned every time.
     */
    override fun invoke(current: List<Challenge>): List<Challenge> = challenges
}
