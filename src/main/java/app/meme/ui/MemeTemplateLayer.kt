/*
 * Places one template step's picture inside a container that shows the template at a different
 * size, turning template pixels into dp. A step without a full position and size falls back to a
 * full-size box that holds only the overlay content.
 */
package app.meme.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import coil.compose.AsyncImage
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem

/**
 * One step's layer over the meme template, drawn at the container's scale: a character stands at
 * its position with its size (both in template pixels) and [picture] (the step's input, such as the
 * selfie's cut-out, or the template's own character); a step without a position (background, text,
 * audio) covers the whole template. [content] lies over the layer.
 */
@Composable
fun MemeTemplateLayer(
    templateWidth: Float,
    templateHeight: Float,
    containerWidth: Float,
    containerHeight: Float,
    picture: String,
    templateItem: MemeTemplateItem,
    content: @Composable () -> Unit,
) {
    val x = templateItem.characterPosition?.x
    val y = templateItem.characterPosition?.y
    val width = templateItem.characterImageWidth
    val height = templateItem.characterImageHeight
    // All four values are needed. A step with a position but no size gets no picture, only
    // content.
    if (x == null || y == null || width == null || height == null) {
        Box(modifier = Modifier.fillMaxSize()) { content() }
        return
    }
    // X and y scale separately. A 1000 by 500 template in a 500 by 500 container gives scaleX 0.5
    // and scaleY 1.0, so a character at x 200 lands at 100 px.
    val scaleX = containerWidth / templateWidth
    val scaleY = containerHeight / templateHeight
    // The scaled values are pixels, and LocalDensity turns them into dp for offset and size.
    with(LocalDensity.current) {
        Box(
            modifier = Modifier
                .offset((x * scaleX).toDp(), (y * scaleY).toDp())
                .size((width * scaleX).toDp(), (height * scaleY).toDp())
        ) {
            AsyncImage(model = picture, contentDescription = templateItem.title, modifier = Modifier.fillMaxSize())
            content()
        }
    }
}
