/*
 * Writes each ImageCapture it receives into the shared Compose state, replacing any earlier value.
 */
package app.belbezo.ui

class CameraStateSetter(
    private val cameraState: androidx.compose.runtime.MutableState<androidx.camera.core.ImageCapture?>,
) : (androidx.camera.core.ImageCapture) -> Unit {
    override fun invoke(camera: androidx.camera.core.ImageCapture) {
        cameraState.value = camera
    }
}
