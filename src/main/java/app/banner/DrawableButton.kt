package app.banner

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

/**
 * A button that shows a drawable (an app's launcher icon in the share row, [ListItemContent]) and
 * names it with [contentDescription]; a tap calls [onClick].
 */
@Composable
fun DrawableButton(modifier: Modifier, drawable: Drawable, contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Image(drawable.toBitmap().asImageBitmap(), contentDescription = contentDescription)
    }
}
