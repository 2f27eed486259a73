/*
 * Collects two image flows from the view model while the fragment's view is at least started, and
 * passes each result to handleResult with its own byte-array key.
 */
package app.belbezo.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun SelfieCameraFragment.observeCameraImages() {
    // repeatOnLifecycle cancels both collectors when the view drops below STARTED and relaunches
    // them when it is started again.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.value.selfieState.collect { result ->
                handleResult(result, "char_image_byte_array")
            }
        }
        launch {
            viewModel.value.backgroundOpened.collect { result ->
                handleResult(result, "background_image_byte_array")
            }
        }

    }
}
