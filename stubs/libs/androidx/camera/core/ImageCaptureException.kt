// Part of the CameraX stand-in (see ImageCapture.kt).
package androidx.camera.core

/** A capture that failed. */
class ImageCaptureException(message: String) : Exception(message)
