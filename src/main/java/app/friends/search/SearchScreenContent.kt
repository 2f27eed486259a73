/*
 * Lays out the body of the friends search screen: a search bar on top, then either paged search
 * results or a list of suggested friends, depending on whether the query has any non-blank text.
 * Query edits reach the view model through SetQueryReference, and clearing goes through
 * ClearQueryAction. Because the query State passed in is collected from that view model, the
 * branch switches on the next recomposition. Both lists get the same friend status map and the
 * selectedProfile state. SearchScreenLambda watches that state to show its action sheet.
 */
package app.friends.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.ui.unit.DpSize
import app.banner.SearchBar
import app.banner.showResult
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.social.UserProfile
import app.theme.tokens.Typefaces.satoshiFontFamily as AppFontFamily
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.friends.FriendStatus
import kotlinx.coroutines.flow.Flow

/**
 * roomId is the DpSize that SearchScreenLambda measures from the longest friend status label; this
 * class only passes it on to the row content.
 */
class SearchScreenContent(
    private val fragment: FriendsSearchFragment,
    private val query: State<String>,
    private val suggestedPages: State<Flow<PagingData<UserProfile>>>,
    private val isLoading: State<Boolean>,
    private val roomId: DpSize,
    private val lastQuery: State<String>,
    private val selectedProfile: MutableState<Pair<UserProfile, FriendStatus>?>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val viewModel = fragment.friendsSearchViewModel
        val colors = LocalColorScheme.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.background)
                .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same horizontal inset is used by the search bar and the heading, and the lists
            // use ContentPadding too, so all their left edges line up.
            val horizontalPadding = Modifier.padding(horizontal = FriendsSearchFragment.ContentPadding)
            // remember keeps one FocusRequester across recompositions, so the one attached to the
            // search bar is the same one the focus coroutine uses.
            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, the effect runs once each time this content enters composition.
            // focusRequestCoroutine checks fragment.isInitialized, so focus is requested only on
            // the first entry and not again when the content is recreated.
            LaunchedEffect(Unit) { focusRequestCoroutine(fragment, focusRequester) }
            // The bar shows query.value and sends each edit to the view model; it never writes the
            // local State directly.
            SearchBar(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .then(horizontalPadding),
                query = query.value,
                onQueryChange = SetQueryReference(viewModel),
                onClearQuery = ClearQueryAction(fragment),
                placeholder = "Search & add friends by ID or name"
            )
            // The status map is collected above the branch, so the results list and the
            // suggestions list both read the same live map.
            val friendStates = viewModel.friendStatuses.collectAsState()
            // isNotBlank treats a query made only of spaces as empty, so a query of two spaces
            // takes the suggestions branch.
            val hasQuery = query.value.isNotBlank()
            if (hasQuery) {
                // suggestedPages.value is read here, so when the view model publishes a new flow,
                // this recomposes and collects the new flow.
                val pagingItems = suggestedPages.value.collectAsLazyPagingItems()
                val spacing = 10.dp
                // The same 10 dp goes into the vertical content padding and the item spacing, so
                // the gap above the first item equals the gaps between items.
                LazyColumn(
                    contentPadding = PaddingValues(FriendsSearchFragment.ContentPadding, spacing, FriendsSearchFragment.ContentPadding, spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    content = FriendsListContent(
                        pagingItems,
                        isLoading,
                        query,
                        roomId,
                        friendStates,
                        lastQuery,
                        fragment,
                        selectedProfile
                    )
                )
            } else {
                // Suggestions arrive as one result state rather than as pages; showResult decides
                // what to draw from it, and its retry calls viewModel.getSuggestedFriends.
                val loadingState = viewModel.suggestions.collectAsState()
                // The list scrolls on its own, under the heading.
                Column(
                    modifier = Modifier
                        .padding(top = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.suggested_friends),
                        modifier = horizontalPadding,
                        color = colors.onBackground,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily
                    )
                    // The trailing lambda gets the loaded list and passes it to a new
                    // SuggestedFriendsListContent, which gets the same status map, fragment and
                    // selection state as the results list.
                    showResult(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(),
                        result = loadingState.value,
                        onRetryClick = viewModel::getSuggestedFriends
                    ) { data ->
                        SuggestedFriendsListContent(
                            roomId = roomId,
                            friendStates = friendStates,
                            fragment = fragment,
                            profileState = selectedProfile
                        )(data)
                    }
                }
            }
        }
    }
}
