/*
 * Hosts the challenge details sheet and updates it when another screen posts a finished game back
 * under KEY. The posted challenge and result are folded into the view model's challenge flow. If
 * both players have a score, the challenge is dropped from the repository, user details are
 * reloaded and the state becomes Completed. Otherwise the state becomes Live with this player's
 * turn over. ChallengeScreenWrapper draws the screen and reads this fragment's view models.
 */
package app.ui.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.syvalix.timepass.api.responses.challenges.Challenge
import com.syvalix.timepass.api.responses.challenges.result.ChallengeResult
import com.syvalix.timepass.api.responses.challenges.result.PlayerData
import com.syvalix.timepass.app.utils.BaseViewModel
import app.ads.AnalyticsSink
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.setFragmentResultListener
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import app.navigation.NavigationProviderImpl
import app.ui.compose.UiState

@AndroidEntryPoint
class ChallengeResultFragment : SheetHiltFragment() {

    @Inject
    lateinit var navigationProvider: NavigationProviderImpl

    @Inject
    lateinit var analyticsService: AnalyticsSink

    @Inject
    lateinit var assistedFactory: ChallengeDetailsViewModel.Factory

    val baseViewModel: BaseViewModel by activityViewModels()

    /**
     * Set in onCreate and read by the view model factory, so challengeViewModel must not be
     * touched before onCreate runs.
     */
    private lateinit var mode: ChallengeState
    val challengeViewModel: ChallengeDetailsViewModel by viewModels {
        ChallengeDetailsViewModelFactory(assistedFactory, mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments lack a parcelable under Mode.
        mode = requireArguments().getParcelable<ChallengeState>(Mode)!!

        // Applies the challenge result posted back to this screen
        setFragmentResultListener(
            KEY
        ) { key, data ->
            if (key == KEY) {
                val challenge = data.getParcelable<Challenge>(CHALLENGE_KEY)
                val result = data.getParcelable<ChallengeResult>(RESULT_KEY)

                // If either parcelable is missing, the post is ignored and the state is left
                // unchanged.
                if (challenge != null && result != null) {

                    challengeViewModel.resultState.value = null

                    // The state returned by the block replaces the flow's current value.
                    challengeViewModel.challengeFlow.update {
                        val challengeUuid: String =
                            challenge.uuid

                        // Both scores present means both players have finished, so the challenge
                        // is completed and leaves the active challenges.
                        if (result.player1Data.score != null && result.player2Data.score != null) {
                            challengeViewModel.repository
                                .removeChallenge(
                                    challengeUuid
                                )
                            // Reloads the user details in the activity-scoped view model once the
                            // challenge is complete.
                            baseViewModel.getUserDetails()

                            ChallengeState.Completed(
                                challenge = challenge,
                                result = result
                            )
                        } else {
                            // The first element of the pair, ordered by the selected value, is
                            // treated as this player.
                            val player: PlayerData =
                                result.orderPlayers(challengeViewModel.selectedFlow.value).first

                            // Once this player has played, the challenge no longer waits for them.
                            if (player.hasPlayed) {
                                challengeViewModel.repository.removeActiveChallenge(
                                    challengeUuid
                                )
                            }

                            // Publishes the partial result as a success state, for example one
                            // player scored and the other still null.
                            challengeViewModel.selectedResult.value =
                                UiState.SuccessState(result)

                            ChallengeState.Live(
                                challenge = challenge,
                                myTurnOver = true,
                                result = result
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                ChallengeScreenWrapper(this@ChallengeResultFragment)
            }
        }
    }

    companion object {
        /**
         * Argument and result keys. A sender using other strings makes onCreate throw for Mode, or
         * leaves the listener uncalled for KEY.
         */
        const val Mode = "CHALLENGE_SCREEN_MODE"

        const val KEY = "ChallengeResultRequestKey"

        const val CHALLENGE_KEY = "ChallengeDataKey"

        const val RESULT_KEY = "ChallengeResultKey"
    }
}
