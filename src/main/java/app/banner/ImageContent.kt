package app.banner

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ImageContent(
  private val modifier: Modifier,
  private val drawable: Drawable,
  private val contentDescription: String,
  private val onClick: () -> Unit
) {

  // Composes DrawableButton again with the arguments of its last call
  @Composable
  operator fun invoke() {
    // All arguments come from the constructor, so a new instance is needed to change them.
    DrawableButton(modifier, drawable, contentDescription, onClick)
  }
}
