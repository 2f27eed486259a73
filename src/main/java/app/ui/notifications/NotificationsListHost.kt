/*
 * Gives the notifications list a full-size surface painted with the theme's background color.
 * NotificationsListContent is placed inside it, so the refresh indicator drawn there overlays the
 * list.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

class NotificationsListHost(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) {

    @Composable
    operator fun invoke() {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            NotificationsListContent(screen, composeView)()
        }
    }
}
