/*
 * A thin wrapper over Coil's AsyncImage that crops to fill by default and passes the url to Coil
 * as its model unchanged.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A user's avatar loaded from its URL; callers size and clip it (most often to a circle) through
 * the modifier.
 */
@Composable
fun AvatarImage(
    url: String?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
