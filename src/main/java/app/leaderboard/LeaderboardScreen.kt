/*
 * Renders the leaderboard inside a dialog fragment and keeps it bound to that fragment's view
 * models. In portrait it shows a Scaffold with a weekly/all-time tabbed board and a share bar; in
 * landscape it shows a grid of the all-time board only. Login state, board data, user counts and
 * the current user id are collected from flows with collectAsState, so every change recomposes
 * Content and re-derives what is shown. Login prompts go through requireLoginThen on the activity
 * found from the fragment. Back presses log an analytics event before they are passed on to the
 * dispatcher.
 */
package app.leaderboard

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.syvalix.timepass.R
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel
import app.leaderboard.LeaderboardContent
import components.LeaderboardGridContent
import app.util.ColorFactory
import app.events.ordinalSuffix
import kotlinx.coroutines.launch
import app.ui.compose.UiState
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import app.theme.tokens.LocalTimepassColors as LocalAppColors

// Leaderboard screen content; actions that need a signed-in user show a
// login prompt first.

class LeaderboardScreen(private val fragment: GameDialogFragment, private val composeView: ComposeView) {

    /**
     * Re-runs on each recomposition, reading the orientation from composeView's resources each
     * time, so the layout branch follows the current configuration.
     */
    @Composable
    fun Content() {
        // Null when no dispatcher owner is provided; the handler then only logs the event and does
        // not navigate.
        val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Built once and passed to both layouts, so back handling and its tracking are the same in
        // either orientation; the event is logged before onBackPressed runs.
        val backPressHandler: () -> Unit = {
            val properties = HashMap<String, Any?>()
            properties["BACK_FROM"] = "Leaderboard"
            fragment.favoritesStore.trackEvent(
                "App back button pressed", "app_back_button_pressed", properties,
                true, true, true, true, true
            )
            backPressDispatcher?.onBackPressed()
        }
        // Each collected State is read during composition, so a new value from its flow recomposes
        // this function and recomputes screenData and showShareBar.
        val isUserLoggedIn = fragment.viewModel.isUserLoggedIn.collectAsState()
        val allTimeData = fragment.viewModel.allTimeData.collectAsState()
        val weekData = fragment.viewModel.weeklyData.collectAsState()
        // Plain remember, unlike selectedTab, so the chosen player is not restored after
        // saved-state restoration.
        val selectedPlayer = remember { mutableStateOf<String?>(null) }
        val currentUserId = fragment.baseViewModel.currentUserId.collectAsState()
        // Resolved from the nearest ViewModelStoreOwner in composition, so its instance is shared
        // with anything else using that owner.
        val friendsProfileViewModel: FriendsProfileViewModel = viewModel()
        // Keyed on the selected id: a new id restarts the effect and fetches that profile, picking
        // the same id again does not refetch, and null does nothing.
        LaunchedEffect(selectedPlayer.value) {
            selectedPlayer.value?.let { friendsProfileViewModel.fetchProfile(it) }
        }
        val selectedUserId = selectedPlayer.value
        // The profile overlay is composed while an id is selected. The board below is still
        // composed, so its state and paging survive while the profile is open.
        // The player's profile sheet stays out: FriendsProfileContent takes a LeaderboardFragment,
        // which exists nowhere, and its app.profile.ProfileBottomSheet calls ProfileScreen with some 25
        // parameters it doesn't take, on RefreshFriendStateCoroutine, ColorPalette and
        // LeaderboardItemNoOp, which exist nowhere.
        // if (selectedUserId != null) {
        //     TimepassTheme {
        //         FriendsProfileContent(
        //             friendsProfileViewModel,
        //             fragment,
        //             selectedUserId,
        //             selectedPlayer,
        //             currentUserId,
        //             isUserLoggedIn
        //         )
        //     }
        // }
        // A null resources value falls through to the portrait layout.
        val configuration = composeView.resources?.configuration?.orientation
        // Any value other than landscape, including undefined or square, takes the portrait
        // branch.
        if (configuration == null || configuration != Configuration.ORIENTATION_LANDSCAPE) {
            // rememberSaveable keeps the chosen tab across recreation; it starts on the weekly
            // board.
            val selectedTab = rememberSaveable { mutableIntStateOf(0) }
            // Tab 0 is the weekly board, tab 1 the all-time board.
            val screenData = if (selectedTab.intValue == 0) {
                weekData.value
            } else {
                allTimeData.value
            }
            // Login state is read when tapped, but screenData is the value captured at
            // composition. The login prompt gets an empty continuation, so sharing does not resume
            // after signing in and needs a second tap. When signed in without a SuccessState, the
            // tap does nothing.
            val onShareClick: () -> Unit = {
                if (!readLoginFlag(isUserLoggedIn)) {
                    ColorFactory.findMainActivity(fragment)?.requireLoginThen(
                        fragment.viewLifecycleOwner,
                        "To share your score",
                        "Leaderboard", "Share Score", {}
                    )
                } else if (screenData is UiState.SuccessState) {
                    // Properties are built only on the share path, so a tap that only prompts for
                    // login logs no share event.
                    val properties = HashMap<String, Any?>()
                    properties["GAME_NAME"] = fragment.gameName
                    properties["GAME_UUID"] = fragment.gameId
                    properties["SHARE_FROM"] = "Leaderboard"
                    fragment.favoritesStore.trackEvent(
                        "Share Pressed", "share_pressed", properties,
                        true, true, true, true, true
                    )
                    val leaderboardData = screenData.data
                    val rank = leaderboardData.rank
                    val shareText = "Wohoo! \ud83c\udf89 I just scored " + leaderboardData.score + " in the " +
                        fragment.gameName + " Game and I'm currently holding the " + rank.ordinalSuffix() +
                        " position! Think you can beat my score? Give it a try and see if you have what it takes! \ud83e\udd2f\ud83d\udca6\ud83d\udcaa " +
                        fragment.deepLink
                    // An implicit ACTION_SEND with text/plain. Wrapping it in createChooser with a
                    // null title shows the system picker on every share instead of reusing a
                    // default app.
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, shareText)
                    intent.type = "text/plain"
                    fragment.startActivity(Intent.createChooser(intent, null))
                }
            }
            // The content lambda gets paddingValues, which keeps the board clear of the bottom
            // bar.
            Scaffold(
                bottomBar = {
                    // Signed-in users only see the share bar once they have a rank.
                    val showShareBar = if (readLoginFlag(isUserLoggedIn)) {
                        // A signed-in user with rank 0 or with loading or error data sees no bar,
                        // while rank 5 shows it. Signed-out users always see it, and tapping it
                        // prompts for login.
                        screenData is UiState.SuccessState && screenData.data.rank != 0
                    } else {
                        true
                    }
                    AnimatedVisibility(
                        visible = showShareBar,
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it }
                    ) {
                        // The background fills the padding around the button, so the bar reads as
                        // a solid strip over the board.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(LocalAppColors.current.background)
                                .padding(8.dp)
                        ) {
                            Button(
                                onClick = onShareClick,
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = LocalAppColors.current.primary,
                                    contentColor = LocalAppColors.current.background
                                )
                            ) {
                                Text(text = "Share Score")
                            }
                        }
                    }
                }
            ) { paddingValues ->
                val allTimePagingItems = fragment.viewModel.allTimePagingData.collectAsLazyPagingItems()
                // Both paging streams are collected whatever the selected tab, so switching tabs
                // does not restart collection.
                val weeklyPagingItems = fragment.viewModel.weeklyPagingData.collectAsLazyPagingItems()
                // Arguments are positional, so their order must match LeaderboardContent's
                // parameters. Swapping two lambdas of the same type would still compile but wire
                // the wrong actions.
                LeaderboardContent(
                    Modifier.padding(paddingValues),
                    readLoginFlag(isUserLoggedIn),
                    currentUserId.value,
                    {
                        // Same prompt as the landscape onLoginClick, again with an empty
                        // continuation.
                        ColorFactory.findMainActivity(fragment)?.requireLoginThen(
                            fragment.viewLifecycleOwner,
                            "To see yourself on leaderboard",
                            "Leaderboard", "Login", {}
                        )
                    },
                    listOf(stringResource(R.string.weekly), stringResource(R.string.all_time)),
                    selectedTab.intValue,
                    { selectedTab.intValue = it },
                    allTimeData.value,
                    { fragment.viewModel.refreshAllTime() },
                    weekData.value,
                    {
                        // The weekly refresh is launched in viewModelScope, so it is tied to the
                        // view model's lifetime rather than to this composition; the all-time
                        // refresh is called directly.
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch { viewModel.refreshWeekly() }
                    },
                    allTimePagingItems,
                    weeklyPagingItems,
                    fragment.viewModel.allTimeUserCount.collectAsState().value,
                    fragment.viewModel.weeklyUserCount.collectAsState().value,
                    backPressHandler,
                    { userId: String ->
                        fragment.favoritesStore.trackEvent(
                            "User Card Clicked",
                            eventProperties = hashMapOf(
                                "GAME_NAME" to fragment.gameName,
                                "SCREEN_NAME" to "Leaderboard"
                            )
                        )
                        // Setting the id restarts the LaunchedEffect above, which fetches that
                        // player's profile.
                        selectedPlayer.value = userId
                    }
                )
            }
        } else {
            // Landscape has only the login action; there is no share bar or tab state here.
            val onLoginClick: () -> Unit = {
                ColorFactory.findMainActivity(fragment)?.requireLoginThen(
                    fragment.viewLifecycleOwner,
                    "To see yourself on leaderboard",
                    "Leaderboard", "Login", {}
                )
            }
            // The grid receives the all-time paging Flow itself rather than collected items, and
            // it has no user-card callback, so selectedPlayer never changes in landscape.
            LeaderboardGridContent(
                isUserLoggedIn = readLoginFlag(isUserLoggedIn),
                onLoginClick = onLoginClick,
                screenData = allTimeData.value,
                onRefresh = {
                    fragment.viewModel.refreshAllTime()
                },
                pagingData = fragment.viewModel.allTimePagingData,
                userCount = fragment.viewModel.allTimeUserCount.collectAsState().value,
                backPressHandler = backPressHandler,
            )
        }
    }

    /**
     * Reading value during composition subscribes the caller to changes, while reading it inside a
     * click lambda gets the value at the moment of the click.
     */
    private fun readLoginFlag(scope: State<Boolean>): Boolean {
        return scope.value
    }
}
