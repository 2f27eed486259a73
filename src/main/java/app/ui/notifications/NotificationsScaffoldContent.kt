/*
 * Builds the notification list body. It collects the paged state, the item list and the loading
 * flag from the notification view model. These are passed to NotificationList along with handlers
 * for taps, friend-request replies and challenge actions.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.paging.compose.collectAsLazyPagingItems
import app.notification.list.NotificationList

class NotificationsScaffoldContent(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The state flow holds a paging flow: collectAsState picks the current one, and
        // collectAsLazyPagingItems turns it into lazy items for the list.
        val state = screen.notificationViewModel.state.collectAsState().value.collectAsLazyPagingItems()
        val items = screen.notificationViewModel.items.collectAsState()
        val loading = screen.notificationViewModel.loading.collectAsState()
        // The list is composed only while loading is true; otherwise the padded body stays empty.
        if (loading.value) {
            NotificationList(
                Modifier.fillMaxSize()
                    .padding(paddingValues),
                items.value,
                NotificationClickHandler(screen),
                FriendRequestResponseHandler(screen),
                ChallengeActionHandler(screen),
                // No kind of notification draws the card's update button (NotificationCard).
                NoOpAction,
                state
            )
        }
    }
}
