/*
 * Stores a chosen character text and its bitmap in the view model: run first puts the text into
 * selectedResources at index, then puts the bitmap into resourceBitmaps keyed by the text now
 * stored at that index. The order matters, because the bitmap step looks up its key in
 * selectedResources.
 */
package app.belbezo.ui

import android.graphics.Bitmap
import com.syvalix.timepass.belbeZo.DorreRaViewModel
import app.ui.compose.updateMap

class SetCharByteArrayJob(
    private val viewModel: DorreRaViewModel,
    private val index: Int,
    private val text: String?,
    private val bitmap: Bitmap,
) {

    fun run() {
        viewModel.selectedResources.updateMap(PutCharText(index, text))
        // Runs second so that the lookup of selectedResources at index can see the text written by
        // the first step.
        viewModel.resourceBitmaps.updateMap(PutCharBitmap(viewModel, index, bitmap))
    }

    private class PutCharText(
        private val index: Int,
        private val text: String?,
    ) : (MutableMap<Int, String>) -> Unit {
        override fun invoke(map: MutableMap<Int, String>) {
            // text must be non-null here; a null text throws NullPointerException.
            map[index] = text!!
        }
    }

    private class PutCharBitmap(
        private val viewModel: DorreRaViewModel,
        private val index: Int,
        private val bitmap: Bitmap,
    ) : (MutableMap<String, Bitmap>) -> Unit {
        override fun invoke(map: MutableMap<String, Bitmap>) {
            val keyCode = viewModel.selectedResources.value[index]
            // A missing or empty text leaves resourceBitmaps unchanged, so no bitmap is stored
            // under an empty key.
            if (!keyCode.isNullOrEmpty()) {
                map[keyCode] = bitmap
            }
        }
    }
}
