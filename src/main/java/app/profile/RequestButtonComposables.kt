/*
 * Holds four reusable composable lambdas for profile request UI: a loading skeleton placeholder,
 * close and check icons for cancelling or accepting a request, and placeholder rows for status
 * content. Each public lambda delegates to a private singleton implementing the matching
 * composable function type.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.friends.PlaceholderRows
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close

internal object RequestButtonComposables {
    val placeholderContent:@Composable ()-> Unit = { PlaceholderContent() }
    private object PlaceholderContent : @Composable  () -> Unit {
        @Composable
        override operator fun invoke() {
            ProfileLoadingSkeleton()
        }
    }
    /**
     * Declared with a RowScope receiver so it fits row content slots; the scope is passed on but
     * the icon does not use it.
     */
    val cancelRequestButton:@Composable RowScope.()-> Unit = { CancelRequestButtonContent(this) }
    private object CancelRequestButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override operator fun invoke(scope: RowScope) {
            Icon(Icons.Default.Close, "Cancel Request")
        }
    }
    /**
     * Same shape as the cancel button, drawing a check icon labelled for accessibility.
     */
    val acceptIconButton:@Composable RowScope.()-> Unit = { AcceptIconButtonContent(this) }
    private object AcceptIconButtonContent : @Composable (RowScope) -> Unit {
        @Composable
        override operator fun invoke(scope: RowScope) {
            Icon(Icons.Default.Check, "Accept Icon")
        }
    }
    val statusContent:@Composable ()-> Unit = { StatusContent() }
    private object StatusContent : @Composable  () -> Unit {
        @Composable
        override operator fun invoke() {
            PlaceholderRows()
        }
    }
}
