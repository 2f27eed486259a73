/*
 * Runs when the play button on a challenge screen is pressed. It first logs an analytics event.
 * For a live challenge whose turn is over it then goes back; otherwise it asks
 * ChallengeDetailsViewModel to play with the current bet amount. That call's callback deducts any
 * returned fee from the shared coin balance, logs a Play Game event and opens the game for the
 * challenge.
 */
package app.ui.challenges

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.challenges.Challenge
import app.ui.compose.UiState
import com.syvalix.timepass.app.utils.BaseViewModel
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State

class PlayChallengeAction(
    private val viewModel: ChallengeResultFragment,
    private val action: ChallengeState,
    private val betOptionsState: UiState<Map<Int, Boolean>>?,
    private val onDismiss: OnBackPressedDispatcher?,
    private val betOption: State<Int>,
    private val betAmount: State<Int>
) : () -> Unit {
    override fun invoke() {
        val fragment = viewModel
        val isCompleted = action is ChallengeState.Completed
        fragment.analyticsService
            .trackEvent(
                if (isCompleted) "Challenge Rematch Clicked" else "Challenge Play Clicked",
                eventProperties = if (action is ChallengeState.Creating && betOptionsState is UiState.SuccessState) {
                    HashMap<String, Any?>().apply {
                        put("BET_OPTION", betOption.value)
                    }
                } else if (isCompleted) {
                    HashMap<String, Any?>().apply {
                        put("SCREEN_NAME", "Challenge Verses Screen")
                    }
                } else {
                    HashMap<String, Any?>()
                },
            )
        // If the dispatcher is null, this branch does nothing.
        if (action is ChallengeState.Live && action.myTurnOver) {
            onDismiss?.onBackPressed()
        } else {
            // The cast throws if the fragment's challengeViewModel is of any other type.
            val challengeDetailsViewModel = fragment.challengeViewModel
                as ChallengeDetailsViewModel
            // The bet amount is read once, at the moment of the click.
            val intValue = betAmount.value
            challengeDetailsViewModel.playChallengeClick(
                intValue
            ) { game: Game, challenge: Challenge, deduction: Int? ->
                if (deduction != null) {
                    val baseViewModel = fragment.baseViewModel
                    val mutableStateFlow = baseViewModel.coinsFlow
                    // Deduct atomically, and only when the balance covers the amount.
                    if (((mutableStateFlow.value as Int) - deduction) >= 0) {
                        // compareAndSet fails when another writer changed the balance after the
                        // read, so the loop rereads the value and tries again.
                        while (true) {
                            val currentValue = mutableStateFlow.value as Int
                            if (mutableStateFlow.compareAndSet(currentValue, currentValue - deduction)) {
                                break
                            }
                        }
                    }
                }
                val hashMap = HashMap<String, Any?>()
                // Null game fields are sent as empty strings.
                hashMap.put("GAME_NAME", game.name ?: "")
                hashMap.put("GAME_UUID", game.uuid ?: "")
                hashMap.put("GAME_FROM", "Challenge Verses Screen")
                hashMap.put("SEGMENT_NAME", "Challenge Verses Screen")
                hashMap.put("DEEPLINK", game.deeplink ?: "")
                val property = game.property
                hashMap.put("THUMBNAIL_URL", (property?.thumbnail) ?: "")
                fragment.analyticsService.trackEvent("Play Game", eventProperties = hashMap)
                fragment.navigationProvider.openChallengeScreen(game, challenge)
                Unit
            }
        }
    }
}
