// Part of the ML Kit face detection stand-in (see FaceDetection.kt).
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/** ML Kit's detector: the app's app.face.FaceDetector (closed with its lifecycle) that finds faces. */
interface FaceDetector : app.face.FaceDetector {
    fun process(image: InputImage): Task<List<Face>>
}
