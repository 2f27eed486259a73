/*
 * Holds the shared composable pieces of the notifications top bar. The footer builds a TopAppBar
 * from the other two pieces. The title piece supplies the localized title, and the empty piece
 * supplies the navigation-icon slot.
 */
package app.ui.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.syvalix.timepass.R
import app.share.ShareSheet
import app.theme.tokens.AppTheme
import utils.rememberSurfaceColors

object NotificationsComposables {
    @JvmField
    val titleComposable: @Composable () -> Unit = {
        Text(
            stringResource(R.string.notifications)
        )
    }

    @JvmField
    val emptyComposable: @Composable () -> Unit = {
        ShareSheet()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmField
    val footerComposable: @Composable () -> Unit = {
        val background = AppTheme.colors.background
        val onBackground = AppTheme.colors.onBackground
        val surfaceColors = rememberSurfaceColors(
            background,
            AppTheme.colors.onBackground,
            onBackground,
            Color.Transparent
        )
        TopAppBar(
            title = titleComposable,
            navigationIcon = emptyComposable,
            colors = surfaceColors
        )
    }
}
