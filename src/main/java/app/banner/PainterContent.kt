/*
 * Draws the given Painter as a 50dp image clipped to a circle, with no content description. It
 * matches DrawableImageContent but needs no bitmap conversion.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class PainterContent(private val painter: Painter) {

  @Composable
  operator fun invoke() {
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .size(50.dp)
        .clip(CircleShape)
    )
  }
}
