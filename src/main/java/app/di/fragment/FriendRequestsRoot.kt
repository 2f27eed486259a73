/*
 * Builds the friend requests screen as a Compose tree: a themed Scaffold whose top bar shows a
 * combined request count, and whose body is either an empty-state illustration or a lazily paged
 * list. The fragment supplies all the data. Its ViewModel gives the request count and a per-user
 * friend status map as Compose state, and its pagingDataFlow gives paged rows that are either
 * separators or request data. Accept and reject clicks call back into the ViewModel through
 * respondToRequest, and the reply text comes back as a toast. The list's load states decide which
 * loader rows appear, and append failures can be retried.
 */
package app.di.fragment

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.banner.LoadStateContent
import com.syvalix.timepass.R
import app.friends.FriendStatus
import app.friends.LabeledText
import app.friends.friendRequestCard
import app.ui.sectionheader.ListItem
import app.theme.tokens.LocalTimepassColors as LocalColorScheme
import app.theme.tokens.TimepassDefaults.TimepassTheme
import app.theme.tokens.Typefaces

/**
 * Root composable for the friend requests screen. Renders the top app bar, the empty state and
 * the paged request list, and wires the click interactions between the composable and
 * the ViewModel.
 */
@OptIn(ExperimentalFoundationApi::class)
@ExperimentalMaterial3Api
@Composable
internal fun FriendRequestsRoot(fragment: FriendRequestsFragment) {
    TimepassTheme {
        val colorScheme = LocalColorScheme.current

        // Starts at 0 until the flow emits. The same State object is handed to the top bar and to
        // the launched effect, so both read later updates without being recreated.
        val combinedRequestsState = fragment.requestsViewModel.combinedRequestCount.collectAsState(0)

        Scaffold(
            topBar = { FriendRequestsThemedContent(combinedRequestsState) },
        ) { padding ->

            val lazyFriendRequests = fragment.pagingDataFlow.collectAsLazyPagingItems()

            // Because the key is Unit, the effect starts once when this content enters composition
            // and does not restart on recomposition. It is cancelled when the content leaves
            // composition.
            LaunchedEffect(key1 = Unit) {
                // The factory is built from the count state, the paged items and the fragment, and
                // is invoked at once inside the effect's coroutine.
                RequestCountEffectFactory(combinedRequestsState, lazyFriendRequests, fragment)()
            }

            // Maps a user id to a FriendStatus. Cards read it per row, so a status change
            // recomposes the cards that read it.
            val requestStateMap = fragment.requestsViewModel.friendStatuses.collectAsState()
            // Refresh is NotLoading only once a load has finished without error, so both Loading
            // and Error count as not idle here.
            val isIdle: Boolean = lazyFriendRequests.loadState.refresh is LoadState.NotLoading

            // Both checks are needed. During a first refresh, or after a failed one, itemCount is
            // also 0, but then the list branch is taken so its refresh loader row can show.
            if (isIdle && lazyFriendRequests.itemCount == 0) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight(1f)
                        .background(colorScheme.background, RectangleShape),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image is decorative, with a fixed English description, while the text
                    // below comes from a string resource.
                    Image(
                        painter = painterResource(id = R.drawable.ic_ghost),
                        contentDescription = "No requests",
                    )

                    Text(
                        text = stringResource(R.string.no_friend_requests),
                        color = LocalColorScheme.current.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Typefaces.satoshiFontFamily,
                    )
                }
            } else {
                // Applies the Scaffold's inner padding so the first rows start below the top bar.
                LazyColumn(
                    modifier = Modifier
                        .background(colorScheme.background, RectangleShape)
                        .padding(padding)
                        .fillMaxHeight(1f),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    reverseLayout = false,
                ) {
                    // A refresh loader row is placed above all items while the refresh state is
                    // Loading or Error.
                    if (lazyFriendRequests.loadState.refresh !is LoadState.NotLoading) {
                        item(key = "list-refresh-loader") {
                            RefreshableListItem(lazyFriendRequests)
                        }
                    }

                    // Keys and content types come from the selectors through the paging helpers.
                    // Stable keys let animateItemPlacement follow a row as pages or separators are
                    // inserted around it.
                    items(
                        count = lazyFriendRequests.itemCount,
                        key = lazyFriendRequests.itemKey(ItemKeySelector),
                        contentType = lazyFriendRequests.itemContentType(ItemTypeSelector),
                    ) { index ->
                        when (val item = lazyFriendRequests[index]) {
                            is ListItem.Separator -> {
                                // Separator rows show only their description as a label. Indexing
                                // can also return null for a placeholder, which falls to the empty
                                // else branch and draws nothing.
                                LabeledText(
                                    modifier = Modifier.animateItemPlacement().fillMaxWidth(),
                                    label = item.description,
                                )
                            }

                            is ListItem.Data -> {
                                val itemValue = item.data
                                // Accept is disabled while this user's status is Loading, so the
                                // button can't be pressed again while a reply is pending. Reject
                                // has no such guard. A user missing from the map counts as not
                                // Loading, so accept stays enabled.
                                friendRequestCard(
                                    modifier = Modifier.animateItemPlacement(),
                                    name = itemValue.name,
                                    socialId = itemValue.fromUser,
                                    avatar = itemValue.avatar,
                                    onUserClick = UserCardClickHandler(fragment, itemValue),
                                    acceptEnabled = requestStateMap.value[itemValue.fromUser] != FriendStatus.Loading,
                                    onRejectClick = {
                                        fragment.requestsViewModel.respondToRequest(
                                            itemValue.fromUser,
                                            false,
                                        ) {
                                            // The callback argument is shown as a short toast;
                                            // nothing is shown if the fragment is detached by
                                            // the time the reply arrives.
                                            val context = fragment.context ?: return@respondToRequest
                                            Toast.makeText(
                                                context,
                                                it,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    },
                                    onAcceptClick = {
                                        fragment.requestsViewModel.respondToRequest(
                                            itemValue.fromUser,
                                            true,
                                        ) {
                                            // Accept mirrors the reject path except that it passes
                                            // true, and the same detached-fragment check skips the
                                            // toast.
                                            val context = fragment.context ?: return@respondToRequest
                                            Toast.makeText(
                                                context,
                                                it,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    },
                                )
                            }

                            else -> {}
                        }
                    }

                    // This row is always present, even when nothing is appending. LoadStateContent
                    // receives the append state and retry, which re-runs the failed load.
                    item(key = "list-append-loader") {
                        LoadStateContent(
                            modifier = Modifier.fillMaxWidth().animateItemPlacement(),
                            loadState = lazyFriendRequests.loadState.append,
                            onRetryClick = lazyFriendRequests::retry,
                        )
                    }
                }
            }
        }
    }
}
