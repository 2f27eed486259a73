/*
 * Each call switches the camera held in previewState. Any value other than the default front
 * camera becomes front, and front becomes back. It then rebinds the use cases through
 * bindCameraPreview with the new selector, the Preview passed as cameraSelector, and a
 * CameraStateSetter wrapping streamState.
 */
package app.belbezo.ui

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.camera.lifecycle.ProcessCameraProvider

class CameraPreviewLambda(
    private val cameraProvider: ProcessCameraProvider,
    private val lifecycleOwner: LifecycleOwner,
    private val cameraSelector: Preview,
    private val previewState: MutableState<CameraSelector>,
    private val streamState: MutableState<ImageCapture?>
) : () -> Unit {
    override fun invoke() {
        // For example, DEFAULT_BACK_CAMERA becomes DEFAULT_FRONT_CAMERA, and the new value is read
        // back on the next line for binding.
        previewState.value = if(previewState.value == CameraSelector.DEFAULT_FRONT_CAMERA) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
        bindCameraPreview(
            cameraProvider,
            lifecycleOwner,
            previewState.value,
            cameraSelector,
            CameraStateSetter(streamState)
        )
    }
}
