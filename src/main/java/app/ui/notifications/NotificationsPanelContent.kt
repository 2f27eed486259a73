package app.ui.notifications

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import app.compose.runtime.ComposableLambdas
import app.ui.theme.AppThemes

class NotificationsPanelContent(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) : Function2<Composer, Int, Unit> {

    /**
     * Outermost content. It applies the app theme (flag false) around the list host.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Same skip test as the other composables: when nothing changed and the composer allows
        // skipping, the group is skipped.
        if ((i and 11) != 2 || !composer.skipping) {
            val content = ComposableLambdas.create(composer, 1443964491, NotificationsListHost(screen, composeView))
            AppThemes.appTheme(
                false,
                null,
                content,
                composer,
                384,
                3
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
