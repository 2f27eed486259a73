// Part of the ML Kit face detection stand-in (see FaceDetection.kt).
package com.google.mlkit.vision.face

import android.graphics.Rect

/** A face found in a picture, by the rectangle it takes up, in the picture's pixels. */
class Face(val boundingBox: Rect)
