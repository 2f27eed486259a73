/*
 * Loads the template picture from its URL with Coil, scaled to the given width so that its height
 * follows the image's aspect ratio.
 */
package app.meme.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** The meme template's picture under its layers: the background step's input, or the base image. */
@Composable
fun MemeTemplateImage(modifier: Modifier, url: String) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.FillWidth)
}
