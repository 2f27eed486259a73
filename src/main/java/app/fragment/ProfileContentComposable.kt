package app.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.profile.ProfileScreen
import app.ui.compose.UiState
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.ProfileStatsData

@Composable
public fun ProfileContentComposable(fragment: ProfileFragment) {
    // Current user profile, passed on to the header content.
    val int = fragment.baseViewModel.userProfile.collectAsState().value
    val profileViewModel = fragment.profileViewModel
    val isSubscribed = profileViewModel.isSubscribed.collectAsState()
    val name = profileViewModel.name.collectAsState()
    val email = profileViewModel.email.collectAsState()
    val avatarUrl = profileViewModel.avatarUrl.collectAsState()
    val rank = profileViewModel.rank.collectAsState()
    val country = profileViewModel.country.collectAsState()
    val loading = profileViewModel.loading.collectAsState()
    val title = profileViewModel.title.collectAsState()
    val coinsBalance = fragment.baseViewModel.coinsBalance.collectAsState()
    val currentStreak = fragment.baseViewModel.currentStreak.collectAsState()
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
    val coinsBalance2 = fragment.baseViewModel.savedGames.collectAsState(initial = emptyList())
    // The resolved text is not used here
    stringResource(R.string.no_internet_open_coin_or_streak)
    val context = LocalContext.current
    val onCoinsClick = CoinsIconClickHandler(fragment)
    val onStreaksClick = StreaksIconClickHandler(fragment)
    val onMenuClick = ProfileMenuClickHandler(fragment)
    // Restores the saved scroll index with a zero offset; ScrollPositionSaver stores it back when
    // the effect is disposed.
    val listState = rememberLazyListState(fragment.scrollPosition, 0)
    DisposableEffect(Unit, ScrollPositionSaver(fragment, listState))
    val scrollEvent = fragment.baseViewModel.scrollToTopEvent.observeAsState().value
    // Restarts whenever a new scroll-to-top event arrives, including null.
    LaunchedEffect(scrollEvent) {
        handleScrollEvent(scrollEvent, listState, fragment)
    }
    val modifier = Modifier.fillMaxSize(1.0f)
    val subscribed = isSubscribed.value
    val onMembershipPressed = fragment::onMembershipPressed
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
    val onEditProfile = EditProfileHandler(fragment, email, name, rank, country, avatarUrl)
    val onProfileImageClick = ProfileImageClickHandler(avatarUrl, fragment)
    val onProfileImageChange = ProfileImageChangeHandler(avatarUrl, fragment)
    val onSeeAllSavedGames = SavedGamesSeeAllHandler(fragment)
    val headerContent: @Composable () -> Unit = { ProfileHeaderContent(fragment, int, isSubscribed) }
    ProfileScreen(
        modifier,
        listState,
        true,
        subscribed,
        null,
        true,
        onEditProfile,
        onMembershipPressed,
        null,
        membershipContent,
        loadingState,
        false,
        onProfileImageClick,
        null,
        false,
        false,
        StaticProfileAction,
        StaticProfileSecondaryAction,
        profileStats,
        showLogin,
        onCoinsClick,
        onStreaksClick,
        onMenuClick,
        onProfileImageChange,
        savedGamesTitle,
        savedGames,
        onGameClick,
        onSeeAllSavedGames,
        headerContent
    )
}
