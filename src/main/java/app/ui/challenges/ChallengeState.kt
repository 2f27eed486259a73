/*
 * Models the three phases a challenge screen can be opened in. Each phase is a Parcelable value,
 * so a state can be carried in a Bundle or navigation argument.
 */
package app.ui.challenges

import android.os.Parcelable
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.challenges.ChallengeGame
import com.syvalix.timepass.api.responses.challenges.result.ChallengeResult
import com.syvalix.timepass.api.responses.social.UserProfile
import kotlinx.parcelize.Parcelize

sealed class ChallengeState : Parcelable {

    @Parcelize
    data class Creating(val opponent: UserProfile, val game: ChallengeGame) : ChallengeState()

    /**
     * paid and result default to null, and ChallengesListLambda builds this state with only the
     * challenge and whether the user has played.
     */
    @Parcelize
    data class Live(
        val challenge: Challenge,
        val myTurnOver: Boolean,
        val paid: Boolean? = null,
        val result: ChallengeResult? = null
    ) : ChallengeState()

    /**
     * Unlike Live, this state requires a result.
     */
    @Parcelize
    data class Completed(val challenge: Challenge, val result: ChallengeResult) : ChallengeState()
}
