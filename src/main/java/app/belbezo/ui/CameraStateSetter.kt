package app.belbezo.ui

/**
 * Stores each camera it receives into the state holder, so readers recompose on change.
 */
class CameraStateSetter(
    private val cameraState: x1.i1_2<androidx.camera.core.f_2>,
) : (androidx.camera.core.f_2) -> Unit {
    override fun invoke(camera: androidx.camera.core.f_2) {
        cameraState.value = camera
    }
}
