/*
 * Writes one bitmap under its URL into a given mutable map; a null bitmap throws.
 */
package com.syvalix.timepass.belbeZo

import android.graphics.Bitmap

import kotlin.Unit

class SetBitmapUpdate(
    private val url: String,
    private val bitmap: Bitmap?
) : (MutableMap<String, Bitmap>) -> Unit {
    override fun invoke(data: MutableMap<String, Bitmap>) {
        data[url] = bitmap!!
    }
}
