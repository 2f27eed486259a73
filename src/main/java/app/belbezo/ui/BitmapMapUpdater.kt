/*
 * Writes a successful Coil result into a URL-keyed bitmap map; it serves as the update step handed
 * to updateMap.
 */
package app.belbezo.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class BitmapMapUpdater(private val url: String, private val result: coil.request.SuccessResult) : Function1<MutableMap<String, Bitmap>, Unit> {
    override fun invoke(mutableMap: MutableMap<String, Bitmap>): Unit {
        // The drawable is cast to BitmapDrawable, so a result holding any other drawable type
        // throws here.
        val bitmap = result.drawable as BitmapDrawable
        mutableMap.put(url, bitmap.bitmap)
    }
}
