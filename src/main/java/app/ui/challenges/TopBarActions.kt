/*
 * Adds help and history buttons to the opponent search top bar. Each button invokes an action
 * object built from the fragment.
 */
package app.ui.challenges

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material3.IconButton
import app.banner.reportBounds
import androidx.compose.ui.Modifier

@Composable
fun TopBarActions(
    viewModel: SearchOpponentFragment,
    analyticsService: State<Boolean>
) {
    // When the flag is false, the bar gets no actions at all.
    if (!analyticsService.value) return

    val challengingUser = viewModel.challengingUser
    // The buttons appear only while no user is being challenged.
    if (challengingUser == null) {
        IconButton(
            onClick = ChallengeHelpAction(viewModel)::invoke,
            content = { Icon(Icons.Outlined.Info, contentDescription = null) }
        )
        IconButton(
            onClick = ChallengesHistoryAction(viewModel)::invoke,
            modifier = Modifier.reportBounds(label = "challenges_history"),
            content = { Icon(Icons.Outlined.History, contentDescription = null) }
        )
    }
}
