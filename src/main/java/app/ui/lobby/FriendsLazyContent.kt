/*
 * Adds the friends list rows to a lazy list, chosen from login, paging and permission state.
 * Logged-out users get only the login prompt. Logged-in users get an online section when the
 * online count is nonzero, then exactly one of these, tried in order: a refresh loader, game
 * friends with a footer, a permission prompt, contacts, or the zero-friends item.
 */
package app.ui.lobby

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.syvalix.timepass.R
import com.syvalix.timepass.api.models.Contact
import com.syvalix.timepass.api.responses.social.UserProfile
import lists.section
import app.ui.compose.UiState

fun LazyListScope.FriendsLazyContent(
    viewModel: InviteFriendsSheet,
    sectionToggles: Map<String, MutableState<Boolean>>,
    onlineCount: State<Int>,
    gameFriends: LazyPagingItems<UserProfile>,
    sortKey: MutableState<String>,
    expandedSections: State<Map<String, Boolean>>,
    hasContactsPermission: State<Boolean>,
    contactCount: MutableIntState,
    contacts: State<UiState<List<Contact>>>,
    isLoggedIn: State<Boolean>,
    onlineFriendsList: LazyPagingItems<UserProfile>,
    contentColor: Long
) {



    when {
        !isLoggedIn.value -> {
            item(key = "login-to-view") { InviteFriendsItem(viewModel) }
        }

        else -> {
            // A count of zero hides the whole section, header included. The count comes from
            // onlineCount, not from onlineFriendsList.itemCount.
            if (onlineCount.value != 0) {
                val count = onlineCount.value
                val label = viewModel.getString(R.string.online) + " (" + onlineCount.value + ")"
                // A missing toggle key reads as collapsed, and its onToggle then does nothing
                // because the let finds no state to flip.
                val expanded = sectionToggles["-online-friends"]?.value ?: false
                // Rows are keyed through peek, which reads a loaded item without triggering a page
                // load; rows not yet loaded use their index as key.
                section(
                    count = count,
                    title = label,
                    expanded = expanded,
                    onToggle = { sectionToggles["-online-friends"]?.let { it.value = !it.value } },
                    key = { index -> onlineFriendsList.peek(index)?.id ?: index }
                ) { index ->
                    OnlineFriendItem(index, onlineFriendsList, contentColor, expandedSections, sortKey, viewModel)
                }
            }

            // State-based rendering - only one block executes at a time
            when {
                // Loading and Error both count here, so while refresh is in either state only the
                // loader is shown.
                gameFriends.loadState.refresh !is LoadState.NotLoading -> {
                    item(key = "list-refresh-loader") {
                        RefreshableItemContent(gameFriends)
                    }
                }
                // Having any game friend wins over the contacts branches. With 3 friends and no
                // contacts permission, the list shows the friends section and footer but no
                // permission prompt.
                gameFriends.itemCount > 0 -> {
                    val label = viewModel.getString(R.string.friends) + " (" + gameFriends.itemCount + ")"
                    val expanded = sectionToggles["-game-friends"]?.value ?: false
                    section(
                        count = gameFriends.itemCount,
                        title = label,
                        expanded = expanded,
                        onToggle = { sectionToggles["-game-friends"]?.let { it.value = !it.value } },
                        key = gameFriends.itemKey { it.id }
                    ) { index ->
                        GameFriendItem(index, gameFriends, contentColor, expandedSections, sortKey, viewModel)
                    }
                    item(key = null) {
                        FriendsListFooter()
                    }

                }

                !hasContactsPermission.value -> {
                    item(key = null) { PermissionPromptItem(viewModel) }
                }

                // contactCount only gates this branch. The header count and rows come from the
                // loaded list size, and a contacts state that is not SuccessState adds no rows.
                contactCount.intValue > 0 -> {
                    val current = contacts.value
                    if (current is UiState.SuccessState) {
                        val size = current.data.size
                        val label = viewModel.getString(R.string.contacts) + " (" + current.data.size + ")"
                        val expanded = sectionToggles["-contacts"]?.value ?: false
                        // Rows are keyed by mobileNumber and receive the SuccessState itself,
                        // which ContactsSectionContent relies on when it casts.
                        section(
                            count = size,
                            title = label,
                            expanded = expanded,
                            onToggle = { sectionToggles["-contacts"]?.let { it.value = !it.value } },
                            key = { index -> current.data[index].mobileNumber }
                        ) { index ->
                            ContactsSectionContent(index, current, contentColor, viewModel)
                        }

                    }
                }

                else -> {
                    item(key = "zero-friends") {
                        ZeroFriendsItem()
                    }
                }

            }
        }
    }
}
