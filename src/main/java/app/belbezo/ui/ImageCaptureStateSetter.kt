/*
 * Stores a given ImageCapture in Compose state, so readers of that state see the capture use case
 * once it is set.
 */
package app.belbezo.ui

import androidx.compose.runtime.MutableState

class ImageCaptureStateSetter(private val imageCaptureState: MutableState<androidx.camera.core.ImageCapture?>) : Function1<androidx.camera.core.ImageCapture, Unit> {
    override fun invoke(capture: androidx.camera.core.ImageCapture): Unit {
        imageCaptureState.value = capture
    }
}
