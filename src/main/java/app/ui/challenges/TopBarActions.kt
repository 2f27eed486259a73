package app.ui.challenges

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun TopBarActions(
    viewModel: AnalyticsHost,
    analyticsService: MutableState<Boolean>
) {
    // When the flag is false the top bar gets no actions at all.
    if (!analyticsService.value) return

    val challengingUser = viewModel.challengingUser
    // Help and history actions appear only while no challenging user is set.
    if (challengingUser == null) {
        ChallengeHelpAction(
            viewModel = viewModel,
            content = { Icon(Icons.Outlined.Info, contentDescription = null) }
        )
        ChallengesHistoryAction(
            viewModel = viewModel,
            modifier = Modifier.reportBounds(label = "challenges_history"),
            content = { Icon(Icons.Outlined.History, contentDescription = null) }
        )
    }
}
