/*
 * Lays out a title and subtitle beside a refresh icon inside a ConstraintLayout whose scope is
 * passed in, so it must be invoked from within that layout's content. The text column is placed
 * relative to the icon through ColumnConstraintLambda, and the icon is centred vertically in the
 * parent.
 */
package app.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope

class LabeledStateContent(
  private val state: ConstraintLayoutScope,
  private val onRetry: () -> Unit,
  private val title: String,
  private val subtitle: String
) {

  @Composable
  operator fun invoke() {
    val (textRef, iconRef) = state.createRefs()
    // Keyed on iconRef, so the constraint block is rebuilt only when the icon reference changes.
    val textConstraints = remember(iconRef) { ColumnConstraintLambda(iconRef) }

    // constrainAs is a member of the layout scope, so the modifier must be built inside
    // with(state).
    Column(with(state) { Modifier.constrainAs(textRef, textConstraints) }) {
      Text(title, maxLines = 1, style = MaterialTheme.typography.titleMedium)
      // The subtitle wraps to at most two lines and ends in an ellipsis beyond that, while the
      // title is held to one line.
      Text(
        subtitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.bodyMedium
      )
    }
    // Tapping the icon invokes onRetry.
    Icon(
      imageVector = Icons.Default.Refresh,
      contentDescription = null,
      modifier = with(state) { Modifier.constrainAs(iconRef, ConstraintLambda.instance).clickable { onRetry() } }
    )
  }
}
