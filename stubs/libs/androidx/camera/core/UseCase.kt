// Part of the CameraX stand-in (see ImageCapture.kt).
package androidx.camera.core

/** What a camera is bound to a lifecycle for; set while bound. */
abstract class UseCase {
    internal var bound = false
}
