package app.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.asFlow
import app.profile.ProfileScreen
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileStatsData

@Composable
public fun ProfileContentComposable(fragment: ProfileFragment) {
    val profileViewModel = fragment.profileViewModel
    val isSubscribed = profileViewModel.isSubscribed.collectAsState()
    val loading = profileViewModel.loading.collectAsState()
    val title = profileViewModel.title.collectAsState()
    val coinsBalance = fragment.baseViewModel.coins.collectAsState()
    val currentStreak = fragment.baseViewModel.streakDays.collectAsState()
    val coins = profileViewModel.coins.collectAsState()
    val wins = profileViewModel.wins.collectAsState()
    // Stats are rebuilt on every recomposition from the four collected values and always reported
    // as success.
    val profileStats = UiState.SuccessState(
        ProfileStatsData(
            coinsBalance.value,
            currentStreak.value,
            coins.value,
            wins.value
        )
    )
    // Despite its name this holds the saved games list, starting empty until the flow emits.
    val coinsBalance2 = remember { fragment.baseViewModel.savedGames.asFlow() }.collectAsState(initial = emptyList())
    // The resolved text is not used here
    stringResource(R.string.no_internet_open_coin_or_streak)
    val onCoinsClick = CoinsIconClickHandler(fragment)
    val onStreaksClick = StreaksIconClickHandler(fragment)
    val onMenuClick = ChallengesWonClickAction(fragment)
    // Restores the saved scroll position; ProfileDisposable stores it back when the effect is
    // disposed.
    val listState = rememberScrollState(fragment.pendingRequests)
    DisposableEffect(Unit, PlotlineStateRecorder(fragment, listState))
    val scrollEvent = remember { fragment.baseViewModel.scrollToTopEvent.asFlow() }.collectAsState(initial = null).value
    // Restarts whenever a new scroll-to-top event arrives, including null.
    LaunchedEffect(scrollEvent) {
        fragment.resetScroll(scrollEvent, listState)
    }
    val modifier = Modifier.fillMaxSize(1.0f)
    val subscribed = isSubscribed.value
    val onMembershipPressed = { ProfileFragment.checkConnectionThenNavigate(fragment) }
    val loadingState = loading.value
    // The membership badge is shown only for subscribers; otherwise the slot is null.
    val membershipContent: (@Composable () -> Unit)? = if (isSubscribed.value) {
        { MembershipBadgeContent(title, fragment) }
    } else {
        null
    }
    // The login prompt shows for anyone not subscribed, whether or not they are logged in.
    val showLogin = !isSubscribed.value
    val savedGamesTitle = stringResource(R.string.saved_games)
    val savedGames = UiState.SuccessState(coinsBalance2.value)
    val onGameClick = fragment::onGameClick
    val socialId = remember { mutableStateOf(fragment.sharedPrefsService.socialId) }
    // The profile's copy of the signed-in user, which the edit icon refreshes after a login
    // (SaveUserDataAction) before it opens the editor.
    val name = remember { mutableStateOf(fragment.baseViewModel.userName.value) }
    val email = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf(fragment.baseViewModel.phoneNumber.value) }
    val avatarUrl = remember { mutableStateOf(fragment.baseViewModel.avatar.value) }
    val onEditProfile = EditProfileAction(fragment, name, email, phone, socialId, avatarUrl)
    val onProfileImageClick = SocialIdLoadAction(socialId, fragment)
    val onProfileImageChange = UserStatsLaunchAction(socialId, fragment)
    val activePlan = fragment.baseViewModel.activePlan.collectAsState()
    ProfileScreen(
        modifier = modifier,
        scrollState = listState,
        isOwnProfile = true,
        isLoggedIn = subscribed,
        onLoginClick = LoginAction(fragment),
        showHeaderAction = true,
        onHeaderActionClick = onEditProfile,
        onPlanChipClick = onMembershipPressed,
        headerTrailingContent = membershipContent,
        userState = loadingState,
        showUserRetry = false,
        onUserDataRetry = onProfileImageClick,
        friendStatus = null,
        showActions = false,
        hideChallengeButton = false,
        onFriendStateActionClick = NoOpFunction3,
        onChallengeClick = NoOpFunction0,
        statsState = profileStats,
        // The stats open to a signed-in user; for the rest they stay locked behind the login prompt.
        isStatsVisible = !showLogin,
        onFirstStatClick = onCoinsClick,
        onSecondStatClick = onStreaksClick,
        onThirdStatClick = onMenuClick,
        onStatsRetry = onProfileImageChange,
        gamesLabel = savedGamesTitle,
        gamesState = savedGames,
        onGameClick = onGameClick,
        // SavedGamesSeeAllHandler exists nowhere, and ProfileScreen gives this slot only to the games
        // row's retry (the row has no see-all), so nothing tells where it leads.
        onGamesRetry = NoOpFunction0, // SavedGamesSeeAllHandler(fragment)
        // The settings below the profile: whether the user is signed in decides between their
        // logout and login cards.
        footer = { padding -> ProfileContent(fragment, activePlan.value ?: UiState.LoadingState(), isSubscribed, padding) },
    )
}
