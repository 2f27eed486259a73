package app.ui.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.tokens.TimepassDefaults.TimepassTheme

class NotificationsPanelContent(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) {

    /**
     * Outermost content. It applies the app theme around the list host.
     */
    @Composable
    operator fun invoke() {
        TimepassTheme { NotificationsListHost(screen, composeView)() }
    }
}
