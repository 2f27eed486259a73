/*
 * Builds the challenge action button from the current challenge state. It works out whether the
 * button is enabled, which label it shows, and whether an options area and an expired-message
 * prefix appear. It then passes these, with the click action from PlayChallengeAction, to
 * BetActionButton. The label and, for a live challenge whose turn isn't over, a coin counter are
 * drawn inside the button content.
 */
package app.ui.challenges

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.compose.UiState
import androidx.activity.OnBackPressedDispatcher
import app.betting.ui.BetActionButton
import com.syvalix.timepass.R

@Composable
fun ChallengeContent(
    title: UiState<String>?,
    state: ChallengeState,
    notificationUiState: UiState<Map<Int, Boolean>>,
    isShareOpened: Boolean?,
    hasNotificationPermission: State<Boolean?>,
    notificationGrantCallbacks: ChallengeResultFragment,
    dialogState: OnBackPressedDispatcher?,
    bottomSheetBaseUrl: State<Int>,
    selectedFontSize: State<Int>
) {
    val modifier = Modifier.fillMaxWidth(1f)
    val isCreating = state is ChallengeState.Creating
    // While creating, the button is enabled only once notificationUiState is SuccessState.
    // Otherwise it is disabled only for a Live challenge whose turn isn't over while
    // hasNotificationPermission.value is still null.
    val isVisible = if (isCreating) notificationUiState is UiState.SuccessState else (!(state is ChallengeState.Live) || state.myTurnOver || hasNotificationPermission.value != null)
    val live2 = PlayChallengeAction(notificationGrantCallbacks, state, notificationUiState, dialogState, bottomSheetBaseUrl, selectedFontSize)

    // A null isShareOpened counts as false, so no prefix is shown.
    val expiredMessage = if (isShareOpened == true) ChallengeComposables.ExpiredMessageComposable else null
    val badge = @Composable { 
        EntryFeeLambda(notificationGrantCallbacks, notificationUiState, bottomSheetBaseUrl)()
    }

    val ConfirmButton: @Composable ((Dp) -> Unit) = @Composable { iconSize -> 
        val text_ = when(state) {
            is ChallengeState.Completed -> stringResource(R.string.rematch)
            is ChallengeState.Creating -> stringResource(R.string.play)
            is ChallengeState.Live -> {
                // A finished turn shows the home title and an open turn shows the play label.
                if (state.myTurnOver) {
                    stringResource(R.string.title_home)
                } else {
                    stringResource(R.string.play)
                }
            }
        }
        Text(text_)
        // This is the same case that shows the play label, and AnimatedContent animates each
        // change of the permission value.
        if (state is ChallengeState.Live && !state.myTurnOver) {
            AnimatedContent(
                label = "",
                contentAlignment = Alignment.Center,
                content = { CoinsCounterContent(iconSize, state)(this, it) },
                targetState = hasNotificationPermission.value,
            )
        }
    }

    BetActionButton(
        buttonContent = ConfirmButton,
        modifier = modifier,
        text = title,
        enabled = isVisible,
        onActionClick = live2,
        showOptions = isCreating,
        prefix = expiredMessage,
        betOptionsContent = badge,
    )
}
