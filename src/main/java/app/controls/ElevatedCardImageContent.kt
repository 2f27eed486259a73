/*
 * Card body that loads imageUrl into an async image and routes its load states to a remembered
 * BitmapLoadStateHandler that writes into imageState. The request uses the composition's Context,
 * crossfade and no hardware bitmaps. elevation is passed to g_2.l for the image's modifier.
 */
package app.controls

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import e1.CardScope
import pa.AsyncImages
import pa.ImagePainter
import q2.ColorPalette
import x1.Composer
import x1.MutableState
import za.ImageRequest

class ElevatedCardImageContent(
    private val elevation: Float,
    private val imageUrl: String,
    private val imageState: MutableState<ColorPalette>
) : (CardScope, Composer, Int) -> Unit {

    override fun invoke(col: CardScope, composer: Composer, changed: Int) {
        // When the changed bits masked with 0x51 equal 16 and the composer is skipping, the body
        // is skipped and the previous image stays.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier1 = androidx.compose.foundation.layout.g_2.l(Modifier, elevation)
            val requestBuilder = ImageRequest.Builder(
                composer.consume(AndroidCompositionLocals_androidKt.b_5) as Context
            )
            requestBuilder.data = imageUrl
            requestBuilder.crossfade()
            // The loaded drawable is later turned into a bitmap for palette extraction by
            // BitmapLoadStateHandler.
            requestBuilder.allowHardware = false
            val imageRequest = requestBuilder.build()
            composer.startReplaceableGroup(-1009454898)
            var onRequest = composer.rememberedValue()
            // Remembered without keys, so the handler built on first composition keeps its
            // imageState for as long as this slot lives.
            if (onRequest == Composer.Companion.Empty) {
                onRequest = BitmapLoadStateHandler(
                    stateSink = imageState
                )
                composer.updateRememberedValue(onRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val onState = onRequest as (ImagePainter.State) -> Unit
            composer.endReplaceableGroup()
            AsyncImages.asyncImage(
                imageRequest,
                null,
                modifier1,
                onState,
                null,
                composer,
                24632,
                4072
            )
        }
    }
}
