/*
 * Builds the friend profile screen from the view model's flows, collected as Compose state.
 * dialogActions holds the profile and status of a friend action awaiting confirmation; while it is
 * set, an action sheet is shown, and its handlers either act on the pair or clear it. Two effects
 * run alongside: one reports friend status changes as a fragment result, the other starts a status
 * refresh when loadTrigger flips. isSelfProfile chooses between the full ProfileScreen and a
 * ProfileBottomSheet.
 */
package app.friends.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friends.FriendStatus
import app.profile.ProfileBottomSheet
import app.profile.ProfileScreen
import app.ui.components.FriendActionSheet
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileData

@Composable
internal fun FriendsProfileContent(fragment: FriendsProfileFragment) {
    val vm = fragment.friendsProfileViewModel
    val lifecycleOwner = fragment.baseViewModel
    val loadTrigger = vm.loadTrigger.collectAsState()
    // Kept across recompositions; null means no action sheet is shown.
    val dialogActions = remember { mutableStateOf<Pair<ProfileData, FriendStatus>?>(null) }

    // Friend action awaiting confirmation
    val pendingAction = dialogActions.value
    if (pendingAction != null) {
        val profile = pendingAction.first
        val friendStatus = pendingAction.second
        FriendActionSheet(
            socialId = profile.user.socialId,
            avatarUrl = profile.user.avatar,
            friendState = friendStatus,
            onConfirmClick = WithdrawOrUnfriendAction(friendStatus, fragment, profile, dialogActions),
            onDismissRequest = remember { ClearPendingProfileAction(dialogActions) },
            onCancelClick = remember { ClearPendingRequestAction(dialogActions) }
        )
    }

    val isSelfProfile by vm.isSelfProfile.collectAsState()
    val profileState = vm.profileState.collectAsState().value
    val mostPlayedState by vm.statsState.collectAsState()
    val gamesState by vm.gamesState.collectAsState()
    val friendStates = vm.friendStates.collectAsState()

    val friendState = friendStates.value[fragment.socialId]
    // Keyed on the apiValue, so the result is sent again only when the friend's status value
    // changes, not on every recomposition.
    LaunchedEffect(
        friendState?.apiValue
    ) {
        FriendStateResultEffect(fragment, friendStates)
    }

    val currentUserId by lifecycleOwner.userIdState.collectAsState()

    // loadTrigger value from the first composition
    val alreadyLoadedSocialIds = remember { loadTrigger.value }

    // Restarts whenever loadTrigger changes. Because the first-composition value is passed in, a
    // trigger that was already true at start never refreshes here, while a later change from false
    // to true does.
    LaunchedEffect(loadTrigger.value) {
        FriendProfileLoadEffect(alreadyLoadedSocialIds, fragment, loadTrigger)
    }

    if (!isSelfProfile) {
        // isOwnProfile compares the signed-in user id with the viewed socialId, and loadTrigger
        // doubles as the logged-in flag.
        ProfileScreen(
            modifier = Modifier.fillMaxSize(),
            isOwnProfile = (currentUserId == fragment.socialId),
            isLoggedIn = loadTrigger.value,
            onLoginClick = LoginPromptAction(fragment),
            onPlanChipClick = PlanPromptAction(fragment),
            headerLeadingContent = ComposableLambdas.contentLambdaA,
            headerTrailingContent = { ShareDialogContent(profileState = profileState, fragment = fragment) },
            userState = profileState,
            onUserDataRetry = LoadProfileAction(fragment),
            friendStatus = friendStates.value[fragment.socialId],
            onFriendStateActionClick = FriendRequestClickHandler(fragment, dialogActions),
            onChallengeClick = ChallengeUserAction(profileState, fragment),
            statsState = mostPlayedState,
            onStatsRetry = { vm.fetchProfileDetails(fragment.socialId) },
            gamesLabel = stringResource(R.string.most_played),
            gamesState = gamesState,
            onGameClick = GameClickHandler(fragment),
            onGamesRetry = LoadMostPlayedGamesAction(fragment)
        )
    } else {
        // A self profile shows a bottom sheet for the same socialId instead of the full screen.
        ProfileBottomSheet(
            modifier = Modifier.fillMaxSize(),
            socialId = fragment.socialId,
            content = ComposableLambdas.contentLambdaB
        )
    }
}
