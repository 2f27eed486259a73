// Part of the ML Kit selfie segmentation stand-in (see ../Segmentation.kt).
package com.google.mlkit.vision.segmentation.selfie

/** How a segmenter runs: on single pictures or on a stream of frames. */
class SelfieSegmenterOptions private constructor(val detectorMode: Int) {

    class Builder {
        /**
         * Single-image mode is the default here; ML Kit's builder defaults to stream mode.
         */
        private var detectorMode = SINGLE_IMAGE_MODE

        fun setDetectorMode(mode: Int) = apply { detectorMode = mode }

        fun build() = SelfieSegmenterOptions(detectorMode)
    }

    companion object {
        const val SINGLE_IMAGE_MODE = 2
    }
}
