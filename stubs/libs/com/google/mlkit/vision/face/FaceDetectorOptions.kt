// Part of the ML Kit face detection stand-in (see FaceDetection.kt).
package com.google.mlkit.vision.face

/** The smallest face to report, as a share of the picture's width (ML Kit's default: 0.1). */
class FaceDetectorOptions private constructor(val minFaceSize: Float) {

    class Builder {
        private var minFaceSize = 0.1f

        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }

        fun build() = FaceDetectorOptions(minFaceSize)
    }
}
