/*
 * Exposes a top-bar slot lambda that draws the Refresh icon.
 */
package app.challenges.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object TopBarContentHolder {

    val topBarContent: @Composable () -> Unit = {
        TopBarContent()
    }
}

@Composable
private fun TopBarContent() {
    // A null contentDescription marks the icon as decorative, so accessibility services do not
    // announce it.
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = null
    )
}
