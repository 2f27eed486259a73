/*
 * Renders a paged notification feed as a single LazyColumn and picks one of three layouts from the
 * Paging load state: a refresh loader or error, an empty state, or the item rows followed by a
 * footer for loading the next page. Each row is either a separator label or a notification, and
 * notifications split into friend-request cards and general cards whose message turns `<mark>`
 * spans into bold text. User actions go back to the caller through the callback parameters. The
 * caller's `friendState` map, keyed by social id, is read only to turn off the accept button while
 * a request is in flight.
 */
package app.notification.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.compose.lazy.itemModifier
import app.friends.FriendStatus
import app.friends.LabeledText
import app.friends.friendRequestCard
import app.notification.card.NotificationCard
import app.notification.card.NotificationType
import app.ui.sectionheader.ListItem
import app.theme.tokens.AppTheme
import app.banner.LoadStateContent
import com.syvalix.timepass.api.responses.notification.NotificationItem

/**
 * Stateless list: it starts no actions itself, and each button calls one of the callbacks with the
 * clicked `NotificationItem`. For `onRequestClick` and `onJoinChallenge`, the Boolean is passed
 * through from the card or set by this code.
 */
@Composable
fun NotificationList(
    modifier: Modifier = Modifier,
    friendState: Map<String, FriendStatus>,
    onItemClick: (NotificationItem) -> Unit,
    onRequestClick: (NotificationItem, Boolean) -> Unit,
    onJoinChallenge: (NotificationItem, Boolean) -> Unit,
    onAppUpdate: () -> Unit,
    notificationList: LazyPagingItems<ListItem<NotificationItem>>
) {
    LazyColumn(
        modifier = modifier
            .background(
                color = AppTheme.colors.background,
                shape = RectangleShape
            )
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // First page is still loading or has failed
        if (notificationList.loadState.refresh !is LoadState.NotLoading) {
            // Covers both the Loading and the Error refresh states. The fixed key keeps this slot
            // stable while the state changes between them.
            item(key = "grid-refresh-loader") {
                with(NotificationScreenContent(notificationList)) { invoke() }
            }
        } else if (notificationList.itemCount == 0) {
            // Show empty state UI when list is empty
            item {
                // Shown only after the first page has finished loading and produced zero items, so
                // an empty list does not show while a load is still running.
                NotificationLambdas.emptyStateContent(this)
            }
        } else {
            // Reading `notificationList[index]` tells Paging which item was accessed, which can
            // start loading more pages. A null result (a placeholder) draws nothing for that
            // index.
            items(
                count = notificationList.itemCount,
                key = notificationList.itemKey(ItemKeyMapper),
                contentType = notificationList.itemContentType(ItemContentTypeMapper)
            ) { index ->
                notificationList[index]?.let { uiModel ->
                    when (uiModel) {
                        is ListItem.Separator -> {
                            LabeledText(
                                label = uiModel.description,
                                modifier = itemModifier(Modifier)
                                    .fillMaxWidth()
                                    .background(
                                        color = AppTheme.colors.background,
                                        shape = RectangleShape
                                    )
                            )
                        }
                        is ListItem.Data -> {
                            val notification = uiModel.data
                            // A missing type, or one that `fromValue` does not map, takes the
                            // `else` branch below.
                            val notificationType = notification.type?.let { NotificationType.fromValue(it) }
                            when (notificationType) {
                                NotificationType.RequestNotification -> {
                                    // Missing metadata gives empty strings, so the card always
                                    // gets non-null `name` and `socialId`.
                                    val friend_name = notification.metaData?.name  ?: ""
                                    val friend_id = notification.metaData?.socialId ?: ""
                                    // Only the accept button is turned off while this friend's
                                    // status is `Loading`. Reject stays clickable.
                                    val isRequestInProgress =
                                        friendState[friend_id ?: ""] == FriendStatus.Loading

                                    friendRequestCard(
                                        itemModifier(Modifier),
                                        true,
                                        name = friend_name,
                                        socialId = friend_id,
                                        avatar = notification.image ?: "",
                                        onUserClick = { onItemClick(notification) },
                                        acceptEnabled = !isRequestInProgress,
                                        onRejectClick = { onRequestClick(notification, true) },
                                        onAcceptClick = { onRequestClick(notification, false) },
                                    )
                                }

                                else -> {
                                    // Parses `<mark>…</mark>` pairs into bold spans. The numbers 6
                                    // and 7 are the lengths of the opening and closing tags. For
                                    // example, "Hi <mark>Ann</mark> joined" finds the opening tag
                                    // at 3 and the closing tag at 12. It appends "Hi ", then bold
                                    // "Ann" from 9 to 12, then moves to 19 and appends " joined"
                                    // as plain text.
                                    val messageWithBold = buildAnnotatedString {
                                        val text = notification.message ?: ""
                                        var currentIndex = 0
                                        while (currentIndex < text.length) {
                                            val startIndex = text.indexOf("<mark>", currentIndex)
                                            val endIndex = text.indexOf("</mark>", startIndex + 6)
                                            // An opening tag with no closing tag is kept as
                                            // literal text together with the rest of the message.
                                            // An empty or null message skips the loop and gives an
                                            // empty string.
                                            if (startIndex == -1 || endIndex == -1) {
                                                // If no more bold tags, append the remaining text
                                                append(text.substring(currentIndex))
                                                break
                                            }
                                            // Append non-tagged text before <mark>
                                            append(text.substring(currentIndex, startIndex))
                                            // Append tagged text with bold style
                                            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                                append(
                                                    text.substring(
                                                        startIndex + 6,
                                                        endIndex
                                                    )
                                                )
                                            }
                                            // Move currentIndex past the matched tags
                                            currentIndex = endIndex + 7
                                        }
                                    }
                                    NotificationCard(
                                        modifier = itemModifier(Modifier),
                                        type = notificationType
                                            ?: NotificationType.UnknownNotification,
                                        imageUrl = notification.image ?: "",
                                        message = messageWithBold,
                                        onItemClick = { onItemClick(notification) },
                                        onButtonClick = { onJoinChallenge(notification, it) },
                                        onAppUpdate = { onAppUpdate() }
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Loading or error state of the next page, with a retry action
            item(key = "list-append-loader") {
                // Added only when the list has items, so the next-page spinner or error shows at
                // the end of the content. Retry asks Paging to repeat the failed load.
                LoadStateContent(
                    modifier = itemModifier(Modifier.fillMaxWidth()),
                    loadState = notificationList.loadState.append,
                    onRetryClick = notificationList::retry
                )
            }
        }
    }
}
