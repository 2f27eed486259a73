/*
 * A rating bar whose progress drawable is rebuilt once at construction. Vector images are
 * rasterized to bitmaps, and bitmaps become rounded shapes filled with a horizontally repeating
 * shader. Progress layers are also wrapped in left-anchored clips. The first bitmap met while
 * rebuilding is kept in tileBitmap, and onMeasure later uses it to size the bar to exactly
 * numStars tiles.
 */
package com.syvalix.timepass.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat as DrawableWrapper
import com.syvalix.timepass.R

/**
 * The super constructor gets the context wrapped in the AppRatingBar style theme, so the progress
 * drawable rebuilt in init comes from that theme.
 */
class SvgRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(ContextThemeWrapper(context, R.style.AppRatingBar), attrs, 0) {

    /**
     * Stays null if the drawable tree holds no bitmap or vector, and onMeasure then keeps the
     * default width.
     */
    var tileBitmap: Bitmap? = null
    /**
     * All eight radii, an x and y per corner, are 5, with no inner cutout.
     */
    val cornerShape = RoundRectShape(floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f), null, null)

    /**
     * Must stay below tileBitmap and cornerShape, because initializers run in declaration order
     * and the wrapping reads both.
     */
    init {
        val progressDrawable = progressDrawable
        val fancyProgressDrawable = wrapWithTiledShader(progressDrawable, isClippable = false) as LayerDrawable
        setProgressDrawable(fancyProgressDrawable)
    }

    fun wrapWithTiledShader(source: Drawable, isClippable: Boolean): Drawable {
        var destination: Drawable
        // Wrappers are reused in place, with their inner drawable swapped and the clip flag passed
        // down.
        if (source is DrawableWrapper) {
            val sourceInner = source.drawable
            if (sourceInner != null) source.drawable = wrapWithTiledShader(sourceInner, isClippable)
            destination = source
        } else if (source is LayerDrawable) { // layer-list
            val nLayers = source.numberOfLayers
            val layers = arrayOfNulls<Drawable>(nLayers)
            for (i in 0 until nLayers) {
                val sourceLayerId = source.getId(i)
                val sourceLayer = source.getDrawable(i)
                // Only progress layers are clipped, so the background layer always shows every
                // empty star.
                val shouldClip = if (sourceLayerId == android.R.id.progress || sourceLayerId == android.R.id.secondaryProgress) true else false
                layers[i] = wrapWithTiledShader(sourceLayer, isClippable = shouldClip)
            }
            destination = LayerDrawable(layers)
            // The new LayerDrawable has no ids, so they are copied back so that the progress
            // layers can still be found by id.
            for (i in 0 until nLayers) {
                destination.setId(i, source.getId(i))
            }
        } else if (source is BitmapDrawable) { // bitmap
            val bitmap = source.bitmap
            if (tileBitmap == null) tileBitmap = bitmap
            // REPEAT lays stars side by side across the width, while CLAMP stretches edge pixels
            // vertically.
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            destination = ShapeDrawable(cornerShape)
            destination.paint.shader =bitmapShader
            destination.paint.colorFilter = source.paint.colorFilter
            // The level sets the visible fraction from the start edge, for example level 5000 of
            // 10000 shows the left half.
            destination = if (isClippable) ClipDrawable(destination, Gravity.START, ClipDrawable.HORIZONTAL) else destination
        } else if (source is VectorDrawable) { // vector
            destination = wrapWithTiledShader(rasterizeToBitmapDrawable(source), isClippable)
        }
        else if (source is VectorDrawableCompat) { // vector
            destination = wrapWithTiledShader(rasterizeToBitmapDrawable(source), isClippable)
        }
        else { // unknown
            destination = source
        }
        return destination
    }

    fun rasterizeToBitmapDrawable(source: Drawable): BitmapDrawable {
        // A drawable without an intrinsic size reports -1, which makes createBitmap throw.
        val width = source.intrinsicWidth
        val height = source.intrinsicHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        source.setBounds(0, 0, canvas.width, canvas.height)
        source.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }


    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        tileBitmap?.let {
            // For example, a 24px tile with 5 stars requests 120px, limited by the parent's spec,
            // while the height from super is kept.
            val width = View.resolveSizeAndState(it.width * numStars, widthMeasureSpec, 0)
            setMeasuredDimension(width, measuredHeight)
        }
    }
}
