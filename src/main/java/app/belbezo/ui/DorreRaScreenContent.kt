/*
 * Lays out a Scaffold with Plotline in the snackbar slot and SelfieScreenContent as the body,
 * sharing remembered navigation and snackbar state with the host.
 */
package app.belbezo.ui

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

@Composable
fun DorreRaScreenContent(screenState: BelbeZoHost) {
    val navController = rememberNavController()

    val snackbarHostState = remember { SnackbarHostState() }
    // Reassigned on every recomposition, but remember keeps the same instance each time.
    screenState.snackbarHostState = snackbarHostState
    Scaffold(snackbarHost = {
        Plotline(screenState)
    }, content = {
        SelfieScreenContent(navController, screenState)
    })
}
