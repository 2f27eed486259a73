package app.leaderboard.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.data.leaderboard.LeaderboardData
import ui.leaderboard.LeaderboardScreen
import extensions.mainActivity
import kotlinx.coroutines.launch
import app.ui.compose.UiState

/**
 * Binds fragment state and callbacks to the leaderboard screen; the State parameters are read on
 * each composition, so value changes recompose the screen.
 */
internal class LeaderboardBodyContent(
    private val viewModel: TournamentLeaderboardFragment,
    private val onBackPressed: BackPressAction,
    private val onRetry: kotlin.jvm.functions.Function0<Unit>,
    private val isRefreshing: State<Boolean>,
    private val subtitle: State<String>,
    private val leaderboardResult: State<UiState<LeaderboardData>>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The login prompt is shown only when a main activity is found; otherwise the click does
        // nothing.
        LeaderboardScreen(
            modifier = Modifier.padding(paddingValues = paddingValues),
            isRefreshing = isRefreshing.value,
            onLoginClick = {
                val activity = viewModel.mainActivity()
                if (activity != null) {
                    // The login prompt is tied to the view lifecycle rather than the fragment's,
                    // so it follows the current view.
                    val viewLifecycleOwner = viewModel.viewLifecycleOwner
                    activity.showLoginPrompt(
                        viewLifecycleOwner,
                        "To see yourself on leaderboard",
                        "Tournament Leaderboard",
                        "Login",
                        EmptyAction
                    )
                }
            },
            className = subtitle.value,
            result = leaderboardResult.value,
            onReload = {
                val leaderboardViewModel = viewModel.leaderboardViewModel
                leaderboardViewModel.viewModelScope.launch { leaderboardViewModel.refresh() }
            },
            currentUserPosition = viewModel.leaderboardViewModel.currentUserPosition,
            rankState = viewModel.leaderboardViewModel.rank.collectAsState().value,
            onBack = onBackPressed,
            onRetry = onRetry,
            tournamentWinningBreakup = viewModel.tournament?.winningBreakup,
            isPastTournament = viewModel.isPastTournament,
            onPlayerClick = { userId: String ->
                viewModel.analyticsService.trackEvent(
                    "User Card Clicked",
                    properties = hashMapOf("SCREEN_NAME" to "Tournament Leaderboard")
                )
                viewModel.navigationProvider.openUserProfile(userId)
            },
        )
    }

}
