/*
 * Builds the delete sheet's content: it collects the downloads flow, reruns
 * DeleteGameResultCoroutine on each new value, and passes the thumbnail plus the keep and delete
 * handlers.
 */
package app.downloads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.syvalix.timepass.app.ui.fragment.downloadManager.DownloadsViewModel

@Composable
fun DownloadsScreenContent(
    fragment: DeleteGameSheet,
    composeView: ComposeView
) {
    val downloadsFlow = (fragment.viewModel.value as DownloadsViewModel).downloadsFlow.collectAsState()
    // Keyed on the current value, so a changed list cancels the running effect and starts a new
    // one.
    LaunchedEffect(downloadsFlow.value) {
        DeleteGameResultCoroutine(fragment, composeView, downloadsFlow).run()
    }
    fragment.content(
        gameImage = fragment.gameImage ?: "",
        onKeep = KeepClickAction(fragment),
        onDelete = DeleteClickAction(fragment)
    )
}
