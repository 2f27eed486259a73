package app.ui.notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.paging.Pagers
import app.notification.list.NotificationList
import com.google.android.gms.internal.play_billing.a2_2

class NotificationsScaffoldContent(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Scaffold body. It reads the view model's paging state, items and loading flag, and shows the
     * list only while loading is true.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, i: Int) {
        // Skip recomposition when the padding values did not change.
        val dirty = if ((i and 14) == 0) i or (if (composer.changed(paddingValues)) 4 else 2) else i
        // Recomposition is skipped only when no parameter changed and the composer allows
        // skipping.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = Pagers.collect(a2_2.m(screen.notificationViewModel.state, composer).value, composer)
            val items = a2_2.m(screen.notificationViewModel.items, composer)
            val loading = a2_2.m(screen.notificationViewModel.loading, composer)
            val dismissAction = NotificationsCloseAction(composeView)
            // Items are cast to a Map, so the view model must expose a map-valued state.
            if (loading.value as Boolean) {
                NotificationList.show(
                    g_2.d(Modifier, 1.0f)
                        .padding(paddingValues),
                    items.value as Map<*, *>,
                    NotificationClickHandler(screen),
                    FriendRequestResponseHandler(screen),
                    ChallengeActionHandler(screen),
                    dismissAction,
                    state,
                    composer,
                    2097216,
                    0
                )
            }
        }
    }
}
