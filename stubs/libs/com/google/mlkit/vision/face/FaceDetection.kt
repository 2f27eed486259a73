// Stand-in for ML Kit's face detection (com.google.mlkit:face-detection), which no registry here
// serves; only the members the app calls. Its on-device model is replaced by a plain computation
// on the input image: see FaceDetector.
package com.google.mlkit.vision.face

/** Entry point that hands out face detectors. */
object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = SkinToneFaceDetector(options)
}
