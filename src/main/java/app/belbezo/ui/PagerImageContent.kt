/*
 * Shows one drawable from a list of resource ids, cropped to fill its space.
 */
package app.belbezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun PagerImageContent(memeBuckets: List<Int>, page: Int) {
    // page must be a valid index into memeBuckets. The null description marks the image as
    // decorative for accessibility.
    Image(
        painter = painterResource(memeBuckets[page]),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
