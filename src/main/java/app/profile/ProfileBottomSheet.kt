/*
 * Shows a user's profile in a full-height modal bottom sheet whose content reads the view model's
 * profile, friends list and friend status map flows. A local selection pair, when set, overlays a
 * friend action sheet whose action updates friendship through the view model. A friend-state
 * refresh is launched when the sheet becomes visible after first being composed hidden.
 */
package app.profile

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import app.ads.AnalyticsSink
import app.friends.FriendStatus
import app.friends.profile.RefreshFriendStateCoroutine
import app.ui.compose.UiState
import app.ui.components.FriendActionSheet
import app.ui.theme.ColorPalette
import com.syvalix.timepass.api.responses.social.ProfileData
import com.syvalix.timepass.app.ui.fragment.friends.profile.FriendsProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ProfileBottomSheet(
        modifier : Modifier = Modifier,
        onDismissRequest: () -> Unit,
        viewModel: FriendsProfileViewModel,
        gameName:String,
        socialId:String,
        isLoggedIn:Boolean,
        isVisible: Boolean,
        onLoginClick: () -> Unit,
        analyticsService: AnalyticsSink,
)
{

    // INTIIALIZE
    val scope= rememberCoroutineScope()
    val context= LocalContext.current
    // Skipping the partially expanded state means the sheet is either fully expanded or hidden.
    val modalSheetState= rememberModalBottomSheetState(skipPartiallyExpanded= true)

    // Holds the profile and status chosen for a friend action; null means no action sheet is
    // shown.
    val friendSelectionState=remember { mutableStateOf<Pair<ProfileData,FriendStatus>?>(null)}

    val friendSelectionClear:()->Unit={
        friendSelectionState.value=null
    }

    // Shared by the sheet's own dismiss request and the profile screen's close handler, so both
    // hide through ProfileSheetHideCoroutine with onDismissRequest.
    val closeProfileSheet:()->Unit={
        scope.launch(block= ProfileSheetHideCoroutine(modalSheetState,onDismissRequest))
    }

    // Keeps the isVisible of the first composition and is never updated, so the effect below
    // compares against that initial value.
    val isVisibleState=remember{isVisible}

    // FriendActionSheet is composed in this let only while a selection exists; resetting the state
    // to null removes it on the next recomposition.
    val friendSelectionBottomSheet=friendSelectionState.value?.let {
        val profile=it.first
        val status=it.second
        // Sent and Friends each log a Leaderboard analytics event with the game name; every status
        // then goes to updateFriendStatus, whose messages show as toasts, and the selection is
        // cleared.
        val onItemProfileClick:(()->Unit)={
            if (status==FriendStatus.Sent)
            {
                val gameTagMap=hashMapOf<String,Any>("GAME_NAME" to gameName,
                        "SCREEN_NAME" to "Leaderboard",)
                analyticsService.trackEvent(eventName = "Withdraw Friend Request",gameProperties = gameTagMap)
            }

            if (status==FriendStatus.Friends)
            {
                val gameTagMap=hashMapOf<String,Any>("GAME_NAME" to gameName,
                        "SCREEN_NAME" to "Leaderboard",)
                analyticsService.trackEvent(eventName = "Unfriended Friend",gameProperties = gameTagMap)
            }
            viewModel.updateFriendStatus(profile.user.socialId,status, false, onMessage = ToastMessageHandler(context))
            friendSelectionState.value=null
        }
        // Showing the profile and dismissing both only clear the selection, leaving friendship
        // unchanged.
        FriendActionSheet(
                modifier = Modifier,
                profileId=profile.user.socialId,
                profileIcon=profile.user.avatar,
                status = status,
                onProfileActionClick = onItemProfileClick,
                onShowProfile = friendSelectionClear,
                onDismiss =friendSelectionClear,
        )
    }

    // Runs on first composition and on each isVisible change; starting hidden then becoming true
    // refreshes, while a sheet first composed visible does not.
    LaunchedEffect(key1 = isVisible) {
        if(isVisibleState!=isVisible && isVisible==true)
        {
            // The view model scope is not cancelled when this effect restarts or leaves
            // composition, so the IO refresh keeps running.
            viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block= RefreshFriendStateCoroutine(
                    viewModel = viewModel,
                    profileSocialId = socialId
            )
            )
        }
    }

    ModalBottomSheet(
            sheetState = modalSheetState,
            onDismissRequest = closeProfileSheet,
            modifier= modifier,
            containerColor = ColorPalette.sheetBackground,
            dragHandle = null,
    ) {

        val profileDataState=viewModel.profileState.collectAsState()
        val profilesList=viewModel.friendsListState.collectAsState()
        val friendsMap=viewModel.friendStatusMap.collectAsState()
        // Null until the status map holds an entry for this socialId.
        val profileFriendStatus=friendsMap.value[socialId]
        val userStateFlow= UiState.SuccessState(data=emptyList())

        // FriendRequestHandler receives the selection state that opens the friend action sheet
        // above.
        ProfileScreen(
                modifier = Modifier ,
                showInnerNavigation = false,
                isLoggedIn = isLoggedIn,
                isVisible = isVisible,
                onLoginClick = onLoginClick,
                onBackNavigationClick = DefaultAction,
                onClose = ComposableWrapper(closeProfileSheet),
                onShare =ShareProfileContent(socialId,profileDataState,analyticsService),
                profileData = profileDataState.value,
                onRefreshClicked =ProfileRefreshAction(viewModel,socialId),
                friendStatus = profileFriendStatus,
                showErrorState = false,
                showLoadingState = true,
                onActionButtonTapped = FriendRequestHandler(context,gameName,analyticsService,viewModel,friendSelectionState),
                onLeaderboardItemTapped = LeaderboardItemNoOp,
                friendsListResponse = profilesList.value,
                showFriendsLoading = false,
                showFriendsError = false,
                retryFriendsLoad = null,
                onFriendsShowProfile = null,
                onFriendsActionButtonTapped = null,
                onRetryProfileLoad=ProfileRetryAction(viewModel,socialId),
                expandedItemSocialId = "",
                userResponseStateFlow = userStateFlow,
                onGameClicked = GameClickNoOp,
                onImageTapped = NoOpAction,
                onAnimationComplete = null,
        )
    }
}
