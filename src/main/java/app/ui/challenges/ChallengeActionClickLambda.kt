/*
 * Runs the challenge details button action, picking the work from the current ChallengeState. A
 * completed challenge becomes a new Creating state on the same game. A live one joins on first
 * play, loads the game and hands it to the callback. A creating one posts the challenge, stores it
 * as active and opens the game. resultState goes from loading to error, success or null.
 */
package app.ui.challenges

import android.util.Log
import app.ui.compose.UiState
import com.google.gson.Gson
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.challenges.CreateChallengeBody
import com.syvalix.timepass.api.responses.challenges.CreateChallengeFailureResponse
import com.syvalix.timepass.api.responses.challenges.CreateChallengeSuccessResponse
import com.syvalix.timepass.api.responses.challenges.result.PlayerData
import com.syvalix.timepass.api.responses.gameFeed.GameBySlugResponse
import com.syvalix.timepass.api.responses.social.SuccessResponse
import com.syvalix.timepass.api.responses.social.UserProfile
import kotlinx.coroutines.delay
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ChallengeActionClickLambda(
    private val viewModel: ChallengeDetailsViewModel,
    private val onResult: (Game, Challenge, Int?) -> Unit,
    private val minBalance: Int,
) : suspend () -> Unit {
    /**
     * Every exception in the branches, including failed !! checks and casts, becomes one generic
     * error; early returns skip the final reset, so a state set inside a branch stays.
     */
    override suspend fun invoke() {
        viewModel.resultState.value = UiState.LoadingState()
        try {
            when (val state = viewModel.challengeStateFlow.value) {
                is ChallengeState.Completed -> {
                    // A null or non-string query throws into the catch; the second player of the
                    // ordered pair becomes the new opponent, with an empty name.
                    val query = viewModel.query.value as String
                    val playerData =
                        state.result.orderPlayers(query).second
                    val profile =
                        UserProfile(socialId = playerData.socialId, avatar = playerData.avatar, name = "")
                    viewModel.challengeStateFlow.value =
                        ChallengeState.Creating(profile, state.challenge.game)
                    viewModel.resultState.value = null
                    // Loaded here because the Creating branch throws until entryFee is a
                    // SuccessState.
                    viewModel.loadEntryFeeData()
                    return
                }

                is ChallengeState.Live -> {
                    // A finished turn gets no error; the loading state is only cleared.
                    if (state.myTurnOver) {
                        viewModel.resultState.value = null
                        return
                    }
                    val challenge = state.challenge
                    val minBalance = minBalance

                    // Only a fee strictly above the balance is refused: fee 50 with balance 40
                    // fails after 250 ms, while fee 50 with balance 50 proceeds.
                    if (challenge.entryFee > minBalance) {
                        delay(250)
                        viewModel.resultState.value = UiState.ErrorState("Insufficient Wallet Balance")
                        return
                    }

                    // secondaryState true means this user already joined; null throws into the
                    // catch.
                    val firstTime = !(viewModel.secondaryState.value ?: throw Exception())
                    var entryFeeDeducted: Int? = null

                    if (firstTime) {
                        val apiResult = viewModel.api.joinChallenge(challenge.uuid)
                        // A failed join still has its error body parsed as SuccessResponse so the
                        // server message can be shown.
                        val data = apiResult.body() ?: Gson().fromJson(
                            apiResult.errorBody()!!.string(),
                            SuccessResponse::class.java
                        )

                        if (!data.success) {
                            viewModel.resultState.value = UiState.ErrorState(data.message)
                            return
                        }
                        // Set before the game loads, so if loading fails the next tap does not
                        // join again.
                        viewModel.secondaryState.value = true

                        // Only the joining tap reports the fee to onResult; later plays pass null.
                        entryFeeDeducted = challenge.entryFee
                    }

                    val apiResult = viewModel.api.getGameBySlug(challenge.game.slug, viewModel.sharedPrefsService.socialId)
                    val game = (apiResult.body()!! as GameBySlugResponse).data
                    viewModel.resultState.value = UiState.SuccessState("Starting Challenge")
                    onResult(game, challenge, entryFeeDeducted)
                    return
                }

                is ChallengeState.Creating -> {
                    // selectedIndex must be set; it is sent as the third body field and also
                    // passed to onResult.
                    if (viewModel.entryFee.value !is UiState.SuccessState) throw Exception()
                    val selectedIndex = viewModel.selectedIndex.value!!

                    val create = CreateChallengeBody(
                        state.opponent.socialId,
                        state.game.uuid,
                        selectedIndex
                    )

                    val apiResult = viewModel.api.createChallenge(create)
                    if (apiResult.errorBody() != null) {
                        val string = apiResult.errorBody()!!.string()
                        val responseBody = Gson().fromJson(string, CreateChallengeFailureResponse::class.java)
                        // Only the first non_field_errors entry is shown; an empty list or another
                        // error shape throws into the catch.
                        val errorMessage = responseBody.data.error.non_field_errors[0] as String
                        viewModel.resultState.value = UiState.ErrorState(errorMessage)
                        return
                    }

                    val response = apiResult.body()!!
                    viewModel.resultState.value = UiState.SuccessState((response as CreateChallengeSuccessResponse).message)

                    val apiResultGame = viewModel.api.getGameBySlug(state.game.slug, viewModel.sharedPrefsService.socialId)
                    val game = (apiResultGame.body()!! as GameBySlugResponse).data

                    // The stored challenge takes its opponent from the state and starts with the
                    // user not yet played.
                    val challenge = response.data.copy(
                        opponentSocialId = state.opponent.socialId,
                        opponentAvatar = state.opponent.avatar,
                        hasLoggedInUserPlayed = false,
                    )
                    viewModel.repository.addActiveChallenge(challenge)
                    onResult(game, challenge, selectedIndex)
                    return
                }

                else -> return
            }
        } catch (e: Exception) {
            Log.e("TAG", "onChallengeActionClick: ", e)
            viewModel.resultState.value = UiState.ErrorState("Failed to create challenge")
            // Suspends briefly after posting the error, before the reset below clears it.
            delay(10)
        }
        // Reached only after the catch, since every branch of the when returns.
        viewModel.resultState.value = null
    }
}

/**
 * The challenge button's action: runs [ChallengeActionClickLambda] for the challenge's state, then
 * [onResult] opens the game (with the fee taken, or the bet placed, as the third value).
 */
fun ChallengeDetailsViewModel.playChallengeClick(minBalance: Int, onResult: (Game, Challenge, Int?) -> Unit) {
    // Launched in viewModelScope, so the action is cancelled along with the view model.
    viewModelScope.launch { ChallengeActionClickLambda(this@playChallengeClick, onResult, minBalance).invoke() }
}
