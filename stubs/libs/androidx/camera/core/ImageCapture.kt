// Stand-in for CameraX (the camera-core, camera-camera2, camera-lifecycle and camera-view AARs,
// left out of the build: their capture needs the device's camera, absent here); only the members
// the app calls. The camera is a picture file: the `camera.picture` setting names the file a
// capture takes (a test sets it); with no such file the capture fails as a camera error does.
package androidx.camera.core

import android.net.Uri
import java.io.File
import java.util.concurrent.Executor

/** The still-capture use case: takes the picture into the file the options name. */
class ImageCapture private constructor() : UseCase() {

    class Builder {
        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    /** Where the picture was saved. */
    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    /** Writes the camera's picture into the options' file; the callback runs on [executor]. */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val picture = System.getProperty("camera.picture")?.let(::File)
        executor.execute {
            when {
                !bound -> callback.onError(ImageCaptureException("Not bound to a valid Camera"))
                picture == null || !picture.isFile -> callback.onError(ImageCaptureException("The camera gave no picture"))
                else -> {
                    // A failed copy here throws on the executor and never reaches onError, whereas
                    // CameraX reports a file-write failure through onError as an
                    // ImageCaptureException.
                    picture.copyTo(options.file, overwrite = true)
                    callback.onImageSaved(OutputFileResults(Uri.fromFile(options.file)))
                }
            }
        }
    }
}
