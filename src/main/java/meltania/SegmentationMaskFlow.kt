/*
 * Turns each segmentation mask from upstream into a bitmap that keeps the person and leaves the
 * rest transparent, using the upright picture held in bitmapRef. Mask values are read one float
 * per pixel, row by row, and mapped to alpha. The finished bitmap replaces the picture in
 * bitmapRef and is emitted. If no pixel reaches the threshold, the whole picture comes out half
 * transparent instead.
 */
package meltania

import android.graphics.Bitmap
import android.graphics.Color
import com.google.mlkit.vision.segmentation.SegmentationMask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class SegmentationMaskFlow(
    val upstream: Flow<SegmentationMask>,
    val bitmapRef: Ref.ObjectRef<Bitmap?>
) : Flow<Bitmap> {

    override suspend fun collect(collector: FlowCollector<Bitmap>) {

        upstream.collect { segmentMask ->
                val buffer = segmentMask.buffer
                val bitmap = bitmapRef.element
                if (bitmap != null) {
                    bitmapRef.element = bitmap.run {
                        var hasValue = false
                        // Pixels are addressed by mask coordinates in both the source picture and
                        // this new bitmap.
                        val tempB = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        tempB.eraseColor(android.graphics.Color.TRANSPARENT) // Ensure starting transparency
                        for (y in 0 until segmentMask.height) {
                            for (x in 0 until segmentMask.width) {
                                // Each getFloat advances the buffer, so reads depend on the loops
                                // walking row by row in the same order as the mask data.
                                val backgroundConfidence = buffer.getFloat()

                                // A pixel below 0.6 stays transparent from the eraseColor above.
                                if (  backgroundConfidence >= 0.6f  ) {
                                    hasValue = true
                                    if (backgroundConfidence < 0.9f) {
                                        // Inside run, bitmapRef.element still holds the source
                                        // picture, because the new bitmap is assigned only after
                                        // the block returns.
                                        val originalPixelColor = bitmapRef.element!!.getPixel(x, y)
                                        // Gradual transparency
                                        val calculatedAlpha = ((backgroundConfidence - 0.6f) * Color.alpha(originalPixelColor) * 3.333f).toInt().coerceIn(0, 255)
                                        // Alpha ramps from 0 at 0.6 to about full at 0.9. For
                                        // example, an opaque pixel at 0.75 gives 0.15 × 255 ×
                                        // 3.333 = 127.
                                        val newColor = Color.argb(
                                            calculatedAlpha,
                                            Color.red(originalPixelColor),
                                            Color.green(originalPixelColor),
                                            Color.blue(originalPixelColor)
                                        )
                                        tempB.setPixel(x, y, newColor)
                                    } else {
                                        // At 0.9 or above, the source pixel is copied unchanged.
                                        val originalPixelColor = bitmapRef.element!!.getPixel(x, y)
                                        tempB.setPixel(x, y, originalPixelColor) // Keep the original pixel
                                    }
                                }
                            }
                        }
                        // Nothing segmented: show the whole image half transparent
                        if(!hasValue )  {
                            for (y in 0 until segmentMask.height) {
                                for (x in 0 until segmentMask.width) {
                                    val originalPixelColor = bitmapRef.element!!.getPixel(x, y)
                                    val newColor = Color.argb(
                                        128,
                                        Color.red(originalPixelColor),
                                        Color.green(originalPixelColor),
                                        Color.blue(originalPixelColor)
                                    )
                                    tempB.setPixel(x, y, newColor)
                                }
                            }
                        }
                        tempB

                    }
                }
                // Emits the cut-out just stored. Because the holder now keeps it, a later mask
                // would be painted over this cut-out rather than over the original picture.
                collector.emit(bitmapRef.element!!)
        }
    }
}
