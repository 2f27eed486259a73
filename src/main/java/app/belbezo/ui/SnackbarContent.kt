/*
 * Hosts snackbars shown through the owner fragment's snackbarHostState in Compose content.
 */
package app.belbezo.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable

class SnackbarContent(private val owner: SelfieCameraFragment) {

    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = owner.snackbarHostState)
    }
}
