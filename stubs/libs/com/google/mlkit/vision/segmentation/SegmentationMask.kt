// Part of the ML Kit selfie segmentation stand-in (see Segmentation.kt).
package com.google.mlkit.vision.segmentation

import java.nio.ByteBuffer

/** Foreground confidences in 0..1, one float per pixel of [width] x [height], row by row. */
class SegmentationMask(val buffer: ByteBuffer, val width: Int, val height: Int)
