// Part of the CameraX stand-in (see ImageCapture.kt).
package androidx.camera.core

/** The preview use case: the camera's frames go to the surface provider it is given. */
class Preview private constructor() : UseCase() {
    var surfaceProvider: SurfaceProvider? = null
        private set

    class Builder {
        fun build() = Preview()
    }

    /** Gives the camera a surface to draw its frames on (a preview view). */
    interface SurfaceProvider

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        // Only stores the provider; unlike CameraX, no camera frames are ever sent to it.
        surfaceProvider = provider
    }
}
