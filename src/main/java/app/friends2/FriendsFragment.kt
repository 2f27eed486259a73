/*
 * Shows the Friends screen in Compose, backed by two view models scoped to the activity and so
 * shared with its other fragments. onCreate hooks friend-state results to friendsViewModel and
 * builds the paged online-friends flow. onCreateView then picks the connected layout or an offline
 * scaffold from baseViewModel.isSyncing. The connected layout has a search top bar, the friends
 * content, pull-to-refresh and an action sheet for one selected friend. The fragment passes itself
 * into ScreenContent and FriendsScreenContent and exposes internal handlers for invites, user-card
 * clicks and the login prompt.
 */
package app.friends2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.paging.PagingData
import app.ads.AnalyticsSink
import app.ads.TimepassApiService
import app.dialogs.FriendStateResults
import app.friends.FriendStatus
import app.navigation.NavigationProviderImpl
import app.theme.tokens.AppTheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import app.ui.components.FriendActionSheet
import app.util.ColorFactory
import com.syvalix.timepass.api.responses.social.UserProfile
import com.syvalix.timepass.app.ui.activity.MainActivity
import com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel
import com.syvalix.timepass.app.utils.BaseViewModel
import kotlinx.coroutines.flow.Flow

class FriendsFragment : HiltFragmentBase() {
    /**
     * lateinit, so it must be set before onInvitePressed, onUserCardClicked or showLoginPrompt
     * run, or access throws UninitializedPropertyAccessException.
     */
    lateinit var navigationProvider: NavigationProviderImpl

    /**
     * Receives every analytics event this screen sends, from the action sheet and from the invite
     * and user-card handlers.
     */
    lateinit var analyticsService: AnalyticsSink

    // di: the API that the fragment graph gives this screen (ViewModelCImpl).
    lateinit var timepassApi: TimepassApiService

    /**
     * Only its isSyncing flow is read here, and it picks which of the two scaffolds is composed.
     */
    val baseViewModel: BaseViewModel by activityViewModels()

    val friendsViewModel: FriendsViewModel by activityViewModels()

    /**
     * Set once in onCreate and replaced with a new flow after each pull-to-refresh, so reading it
     * before onCreate throws.
     */
    lateinit var friendsState: Flow<PagingData<UserProfile>>

    companion object {
        val ITEM_SPACING = 16.dp
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val parent = parentFragment
        // With no parent fragment no listener is registered, and state changes reported through
        // FriendStateResults are not applied to friendsViewModel.
        if (parent != null) {
            FriendStateResults.setFriendStateListener(parent, friendsViewModel::updateFriendStateOf)
        }
        // onCreate runs once per fragment instance, so recreating the view reuses this flow
        // instead of starting a new load.
        friendsState = friendsViewModel.getOnlineFriends()
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TimepassTheme {
                    // The initial value true makes the first frame show the connected layout until
                    // the flow emits.
                    val isLoggedIn = baseViewModel.isSyncing.collectAsState(true)
                    if (isLoggedIn.value) {
                        val socialId = friendsViewModel.socialId.collectAsState()
                        val showSearch = remember { mutableStateOf(true) }

                        // Holds the friend and status the action sheet is for, and null hides the
                        // sheet; each sheet callback resets it to null so the sheet closes.
                        val selectedFriend = remember { mutableStateOf<Pair<UserProfile, FriendStatus>?>(null) }

                        selectedFriend.value?.let { pair ->
                            val (friend, status) = pair
                            FriendActionSheet(
                                socialId = friend.socialId,
                                avatarUrl = friend.avatar,
                                friendState = status,
                                onConfirmClick = {
                                    if (status == FriendStatus.Sent) {
                                        // Only Sent and Friends produce an event; any other status
                                        // still calls handleFriendRequestAction (with false as its
                                        // third argument), whose messages appear as short toasts.
                                        analyticsService.trackEvent(
                                            eventName = "Withdraw Friend Request",
                                            eventProperties = hashMapOf("SCREEN_NAME" to "Friends"),
                                        )
                                    }
                                    if (status == FriendStatus.Friends) {
                                        analyticsService.trackEvent(
                                            eventName = "Unfriended Friend",
                                            eventProperties = hashMapOf("SCREEN_NAME" to "Friends"),
                                        )
                                    }
                                    friendsViewModel.handleFriendRequestAction(
                                        friend.socialId, status,
                                        false
                                    ) { msg -> Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show() }
                                    selectedFriend.value = null
                                },
                                onDismissRequest = { selectedFriend.value = null },
                                onCancelClick = { selectedFriend.value = null },
                            )
                        }

                        val refreshing = friendsViewModel.isRefreshing.collectAsState()
                        // Refreshing runs in order: set the flag, clear cached friends, reload
                        // user data, clear the flag, then swap in a fresh paging flow.
                        val pullState = rememberPullRefreshState(
                            refreshing = refreshing.value,
                            onRefresh = {
                                val model = friendsViewModel
                                model.isRefreshing.value = true
                                model.clearFriends()
                                model.getUserData()
                                model.isRefreshing.value = false
                                friendsState = friendsViewModel.getOnlineFriends()
                            },
                        )
                        val pullColors = AppTheme.colors
                        // ScreenContent and FriendsScreenContent each return a composable that is
                        // invoked at once, and the content one receives the Scaffold padding as
                        // it.
                        Scaffold(
                            modifier = Modifier.background(pullColors.background, RectangleShape)
                                .pullRefresh(pullState, true),
                            topBar = {
                                ScreenContent(
                                    fragment = this@FriendsFragment,
                                    shouldShowSearch = showSearch,
                                )()
                            },
                            content = {
                                FriendsScreenContent(
                                    viewModel = this@FriendsFragment,
                                    isLoggedIn = isLoggedIn,
                                    emailHint = socialId,
                                    selectedFriend = selectedFriend,
                                )(it)
                            },
                        )

                        // Composed after the Scaffold so it draws on top, centred at the top by
                        // wrapContentSize.
                        PullRefreshIndicator(
                            refreshing.value,
                            pullState,
                            modifier = Modifier.wrapContentSize(Alignment.TopCenter),
                            backgroundColor = AppTheme.colors.infoColor,
                            contentColor = Color.White,
                        )
                    } else {
                        // The offline layout takes no view model state, only fixed composables
                        // from FriendsComposables.
                        Scaffold(
                            topBar = FriendsComposables.topBar,
                            content = FriendsComposables.offlineMessage,
                        )
                    }
                }
            }
        }
    }

    internal fun onInvitePressed(segmentName: String) {
        val trackingProperties: HashMap<String, Any?> = HashMap()
        trackingProperties["SEGMENT_NAME"] = segmentName
        trackingProperties["SCREEN_NAME"] = "Friends"
        // The event has a display name, a second snake-case name and the segment and screen
        // properties, followed by five true flags passed on to AnalyticsSink.
        analyticsService.trackEvent(
            "Invite Friends Pressed",
            "invite_friends_pressed",
            trackingProperties,
            true, true, true, true, true
        )
        navigationProvider.showInviteFriendsFragment()
    }

    internal fun onUserCardClicked(socialId: String, segmentName: String) {
        analyticsService.trackEvent(
            "User Card Clicked",
            eventProperties = hashMapOf("SEGMENT_NAME" to segmentName, "SCREEN_NAME" to "Friends"),
        )
        // Tracking happens before navigation, so the event is sent even if opening the social
        // screen fails.
        navigationProvider.openSocialScreen(socialId)
    }

    internal fun showLoginPrompt() {
        // If no MainActivity is found nothing happens and no prompt appears.
        val mainActivity: MainActivity? = ColorFactory.findMainActivity(this)
        if (mainActivity != null) {
            // viewLifecycleOwner throws IllegalStateException when no view exists, so this must be
            // called only between onCreateView and onDestroyView.
            val lifecycleOwner = viewLifecycleOwner
            mainActivity.requireLoginThen(
                lifecycleOwner,
                "To connect & expand your circle",
                "Friends",
                "Login",
                EmptyUnitAction.instance
            )
        }
    }
}
