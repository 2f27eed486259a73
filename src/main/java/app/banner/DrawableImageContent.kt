/*
 * Shows a Drawable as a 50dp image clipped to a circle, with no content description.
 */
package app.banner

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

class DrawableImageContent(private val drawable: Drawable) {

  @Composable
  operator fun invoke() {
    // Converted again on every composition of this call, at the drawable's intrinsic size by
    // default, then scaled into the 50dp box.
    val bitmap = drawable.toBitmap()
    Image(
      bitmap = bitmap.asImageBitmap(),
      contentDescription = null,
      modifier = Modifier
        .size(50.dp)
        .clip(CircleShape)
    )
  }
}
