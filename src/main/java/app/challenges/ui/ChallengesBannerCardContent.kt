package app.challenges.ui

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.compose.UiState

/**
 * The challenges banner card's content (ChallengesBanner): the art and the count of challenges
 * awaiting, with a retry when the count failed to load. The card's own layout takes the click, so
 * the content's click is left empty.
 */
@Composable
internal fun ConstraintLayoutScope.ChallengesBannerCardContent(state: UiState<Int>, onRetryClick: () -> Unit) =
    ChallengesBanner(this, {}, state, onRetryClick)()
