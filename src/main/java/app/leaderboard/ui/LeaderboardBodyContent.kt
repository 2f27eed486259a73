package app.leaderboard.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import ui.leaderboard.LeaderboardScreen
import app.ui.compose.UiState

/**
 * Binds fragment state and callbacks to the leaderboard screen; the State parameters are read on
 * each composition, so value changes recompose the screen.
 */
internal class LeaderboardBodyContent(
    private val viewModel: TournamentLeaderboardFragment,
    private val onBackPressed: BackPressAction,
    private val onRetry: () -> Unit,
    private val isRefreshing: State<Boolean>,
    private val subtitle: State<String>,
    private val leaderboardResult: State<UiState<LeaderboardData>?>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The login prompt is shown only when a main activity is found; otherwise the click does
        // nothing.
        // The rank shows as loading until the first request answers (and while refreshing).
        val rankState = leaderboardResult.value ?: UiState.LoadingState(null)
        LeaderboardScreen(
            modifier = Modifier.padding(paddingValues = paddingValues),
            isTournament = true,
            onLoginClick = {
                // The login prompt (MainActivity.showLoginPrompt) joins with the sign-in issue.
                // val activity = viewModel.mainActivity()
                // if (activity != null) {
                //     // The login prompt is tied to the view lifecycle rather than the fragment's,
                //     // so it follows the current view.
                //     val viewLifecycleOwner = viewModel.viewLifecycleOwner
                //     activity.showLoginPrompt(
                //         viewLifecycleOwner,
                //         "To see yourself on leaderboard",
                //         "Tournament Leaderboard",
                //         "Login",
                //         EmptyAction
                //     )
                // }
            },
            mySocialId = subtitle.value,
            userRankState = rankState,
            onUserRankRetry = viewModel.leaderboardViewModel::getUserRank,
            leaderboardPagingData = viewModel.leaderboardViewModel.uiState,
            maxRank = viewModel.leaderboardViewModel.position.collectAsState().value,
            onBackClick = onBackPressed,
            onShareClick = onRetry,
            rankIndexMap = viewModel.tournament?.winningBreakup,
            highlightEnabled = viewModel.isPastTournament,
            onAvatarClick = { userId: String ->
                viewModel.analyticsService.trackEvent(
                    "User Card Clicked",
                    eventProperties = hashMapOf("SCREEN_NAME" to "Tournament Leaderboard")
                )
                // The friend's profile (openUserProfile) joins with the friend profile issue.
                // viewModel.navigationProvider.openUserProfile(userId)
            },
        )
    }

}
