package app.ui.notifications

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.compose.material.ColorScheme
import app.compose.material.ColorSchemes
import app.compose.material.Surfaces
import app.compose.runtime.ComposableLambdas

class NotificationsListHost(
    private val screen: NotificationsFragment,
    private val composeView: ComposeView
) : Function2<Composer, Int, Unit> {

    /**
     * Wraps the list content in a surface that uses the color scheme background.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Bit checks on i let recomposition skip when the parent says nothing changed.
        if ((i and 11) != 2 || !composer.skipping) {
            // Fills the full available size.
            val modifier = g_2.d(Modifier, 1.0f)
            val surfaceColor = (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).background
            val content = ComposableLambdas.create(composer, -1017322928, NotificationsListContent(screen, composeView))
            Surfaces.surface(
                modifier,
                null,
                surfaceColor,
                0L,
                0.0f,
                0.0f,
                null,
                content,
                composer,
                12582918,
                122
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
