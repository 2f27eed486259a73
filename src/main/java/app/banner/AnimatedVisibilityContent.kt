/*
 * Wraps a composable so it fits where a content block taking an AnimatedVisibilityScope is
 * expected; the scope is ignored.
 */
package app.banner

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class AnimatedVisibilityContent(private val content: @Composable () -> Unit) {

  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    content()
  }
}
