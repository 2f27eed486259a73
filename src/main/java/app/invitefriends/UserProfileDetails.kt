/*
 * Acts as a composable lambda that collects the screen's state flows and paging items and lays
 * them all out in one LazyColumn. Once the contacts sync finishes, the paged list of contacts
 * already on the app is refreshed. profileToView is only passed on to each friend row. The device
 * contacts come from the search results, so a search narrows that part of the list.
 */
package app.invitefriends

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.syvalix.timepass.R
import com.syvalix.timepass.app.workManager.ContactsSyncWorker
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.friends.FriendStatus
import app.theme.tokens.AppTheme
import app.ui.InviteCard
import app.ui.SendSmsAction
import app.ui.compose.UiState
import app.ui.compose.measureTextWithPadding
import com.syvalix.timepass.api.responses.social.UserProfile

/**
 * The invite screen's body: the contacts permission card until access is given, the contacts
 * already on the app under a "Contacts on Timepass (n)" header, each with its friend button, then
 * the other device contacts, each with an SMS invite, and a line when the search matches none.
 */
internal class UserProfileDetails(
    private val viewModel: InviteFriendsFragment,
    private val profileToView: MutableState<Pair<UserProfile, FriendStatus>?>,
) : @Composable (PaddingValues) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(padding: PaddingValues) {
        val model = viewModel.viewModel
        val friends = viewModel.friendsFlow.collectAsLazyPagingItems()
        val friendStates = model.friendStatesState.collectAsState()
        val onAppCount = model.inviteCountState.collectAsState()
        val contacts = model.searchResults.collectAsState()
        val hasContactsAccess = model.sharingFlagState.collectAsState()
        val query = model.searchQueryState.collectAsState()
        val context = LocalContext.current
        // The contacts on Timepass are asked for again once the contacts have reached the server.
        val synced = remember { WorkManager.getInstance(context).getWorkInfosForUniqueWorkFlow(ContactsSyncWorker.NAME) }
            .collectAsState(emptyList()).value.any { it.state == WorkInfo.State.SUCCEEDED }
        // The effect runs on first composition and again each time synced changes, but refreshes
        // only when synced is true. A sync that finishes during the session triggers one refresh,
        // and arriving after the sync is done refreshes once as well.
        LaunchedEffect(synced) { if (synced) friends.refresh() }
        val shareApps = viewModel.shareList.collectAsState()
        val itemModifier = Modifier.padding(horizontal = InviteFriendsFragment.cardSpacing.dp)
        // Every friend button shares the width of the longest status label.
        val buttonSize = measureTextWithPadding(FriendStatus.longestLabel)
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize().background(AppTheme.colors.background),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Keys keep each item's state and scroll position as items come and go. LazyColumn
            // throws on duplicate keys, so these fixed keys must never equal a key from
            // ProfileIdSelector or ContactKeySelector.
            item(key = "share-via") {
                // The share row animates out while a search query is typed and back in when the
                // query is cleared.
                AnimatedVisibility(visible = query.value.isEmpty()) {
                    AnimatedShareContent(itemModifier, shareApps, viewModel, LocalClipboardManager.current, context, stringResource(R.string.link_copied))
                }
            }
            if (!hasContactsAccess.value) {
                item(key = "contacts-permission") { ContactsPermissionItem(itemModifier, viewModel) }
            }
            // The header stays pinned while the app contacts scroll under it. StickyHeaderContent
            // returns the item body, which is then invoked with this item scope.
            stickyHeader(key = "contacts-on-timepass") { StickyHeaderContent(itemModifier, onAppCount.value)(this) }
            // Any refresh state other than NotLoading, that is Loading or Error, adds the loader
            // item above the rows.
            if (friends.loadState.refresh !is LoadState.NotLoading) {
                item(key = "list-refresh-loader") { RefreshItemContent(friends)(this) }
            }
            items(
                friends.itemCount,
                key = friends.itemKey(ProfileIdSelector),
                itemContent = { FriendsListItemContent(friends, itemModifier, buttonSize, friendStates, viewModel, profileToView)(this, it) },
            )
            // The append item is added unconditionally, whatever the paging state is.
            item(key = "list-append-loader") { RetryItemContent(friends)(this) }
            val deviceContacts = contacts.value
            // Device contacts are listed only in the success state, so nothing shows for them
            // while loading or after an error.
            if (deviceContacts is UiState.SuccessState) {
                // The no-results line needs both an empty result and a query; an empty list with
                // no query shows nothing.
                if (deviceContacts.data.isEmpty() && query.value.isNotEmpty()) {
                    item(key = "no-results") { NoResultsItem(itemModifier, query) }
                }
                // contactId is the row's position in the current list, so the same contact gets a
                // different id when a search reorders or filters the list.
                itemsIndexed(deviceContacts.data, key = { _, contact -> ContactKeySelector(contact) }) { index, contact ->
                    InviteCard(
                        modifier = itemModifier,
                        name = contact.name,
                        number = contact.fullNumber,
                        onInviteClick = SendSmsAction(LogInviteClickedAnalytics(viewModel), context, contact.fullNumber),
                        context = context,
                        contactId = index.toLong(),
                    )
                }
            }
        }
    }
}
