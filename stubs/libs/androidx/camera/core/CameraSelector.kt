// Part of the CameraX stand-in (see ImageCapture.kt).
package androidx.camera.core

/** Which camera to use, by the way it faces. */
class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector(1)

        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(0)
    }
}
