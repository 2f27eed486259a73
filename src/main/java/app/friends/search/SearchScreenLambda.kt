/*
 * Builds the whole friends search screen. It collects the view model and base view model states,
 * holds the selected profile, shows the friend action sheet while a profile is selected, and lays
 * out a Scaffold with the themed top bar and SearchScreenContent.
 */
package app.friends.search

import androidx.compose.foundation.background
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.syvalix.timepass.api.responses.social.UserProfile
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.friends.FriendStatus
import app.ui.compose.measureTextWithPadding
import app.ui.components.FriendActionSheet

class SearchScreenLambda(private val fragment: FriendsSearchFragment) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.friendsSearchViewModel
        val baseViewModel = fragment.baseViewModel
        val lastQuery = baseViewModel.searchQueryState.collectAsState()
        // The size is measured from FriendStatus.longestLabel and passed down as roomId, so the
        // rows get one size that fits the longest status label.
        val buttonSize = measureTextWithPadding(FriendStatus.longestLabel)
        val queryText = viewModel.query.collectAsState()
        val isLoading = viewModel.isEmpty.collectAsState()
        val searchResults = viewModel.pagingData.collectAsState()
        // Null means no sheet. A Pair of profile and status opens the sheet for that user.
        // remember keeps the value across recompositions but not across configuration changes.
        val selectedState = remember { mutableStateOf<Pair<UserProfile, FriendStatus>?>(null) }
        val profile = selectedState.value
        // Reading selectedState.value here recomposes this function whenever the lists below set
        // or clear the selection, which opens or closes the sheet.
        if (profile != null) {
            val user = profile.first
            val status = profile.second
            val name = user.socialId
            val avatar = user.avatar
            FriendActionSheet(
                socialId = name,
                avatarUrl = avatar,
                friendState = status,
                onConfirmClick = WithdrawOrUnfriendAction(status, fragment, user, selectedState),
                onCancelClick = remember { ClearPendingRequest(selectedState) },
                onDismissRequest = remember { ClearSelectedUser(selectedState) }
            )
        }
        val colors = LocalColorScheme.current
        Scaffold(
            modifier = Modifier.background(colors.background),
            topBar = { ThemedScreenLambda(fragment)() }
        ) { paddingValues ->
            SearchScreenContent(
                fragment,
                queryText,
                searchResults,
                isLoading,
                buttonSize,
                lastQuery,
                selectedState
            )(paddingValues)
        }
    }
}
