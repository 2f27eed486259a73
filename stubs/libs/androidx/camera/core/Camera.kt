// Part of the CameraX stand-in (see ImageCapture.kt).
package androidx.camera.core

/** A camera bound to a lifecycle with its use cases. */
class Camera internal constructor(val cameraSelector: CameraSelector)
