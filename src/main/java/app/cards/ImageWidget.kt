/*
 * Pairs a base ImageLoadCallback with the Android ImageView scale type used to draw it.
 */
package app.cards

import android.widget.ImageView

class ImageWidget(widget: ImageLoadCallback?, val scaleType: ImageView.ScaleType) : ImageLoadCallback(
    widget
) {
    override fun toString(): String {
        return "ImageWidget(widget= " + super.toString() + ",scaleType= " + scaleType + ")"
    }
}
