package app.belbezo.ui

import androidx.camera.core.f_2
import androidx.camera.core.k_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import d0.p_2
import q0.g_2

/**
 * A click handler that toggles the preview value between p_2.b and p_2.c and rebinds the camera
 * with the new value.
 */
class CameraPreviewLambda(
    private val cameraProvider: g_2,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: k_2,
    private val previewState: MutableState<p_2>,
    private val streamState: MutableState<f_2>
) : () -> Unit {
    override fun invoke() {
        // Any value other than p_2.b switches to p_2.b, so the toggle settles on the two values.
        previewState.value = if(previewState.value == p_2.b) p_2.c else p_2.b
        bindCameraPreview(
            cameraProvider,
            lifecycleOwner,
            previewState.value,
            cameraSelector,
            CameraStateSetter(streamState)
        )
    }
}
