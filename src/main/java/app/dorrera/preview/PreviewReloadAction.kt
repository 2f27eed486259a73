/*
 * Clears the loading flag, then launches two independent coroutines on the fragment's lifecycle
 * scope: one reloads the view model, the other loads the preview and may set the flag again.
 */
package app.dorrera.preview

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PreviewReloadAction(
    private val host: DorreRaPreviewFragment,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        host.lifecycleScope.launch {
            host.dorreRaViewModel.reload()
        }
        val loadingSetter = LoadingStateSetter(loadingState)
        host.lifecycleScope.launch {
            loadPreview(host, loadingSetter)
        }
    }
}
