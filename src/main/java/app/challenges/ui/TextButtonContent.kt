/*
 * Supplies row-scoped content for a button: a bold 14 sp Continue label followed by a right arrow
 * tinted with the theme's primary color. The arrow's size is taken from a measurement of the label
 * text in the same style.
 */
package app.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp
import app.theme.tokens.Typefaces
import app.theme.tokens.AppTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.text.font.FontWeight

val TextButtonContent: @Composable RowScope.() -> Unit = {

  Row(
    modifier = Modifier,
    horizontalArrangement = Arrangement.spacedBy(2.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = Typefaces.satoshiFontFamily)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Icon is sized to the measured height of the label
    val iconSize = remember {
      // Measures the same string and style that the Text below draws, and converts the pixel
      // height to dp with the current density. Because remember has no keys, this value is kept
      // after the first composition.
      with(density) { textMeasurer.measure("Continue", style).size.height.toDp() }
    }
    Text(
      "Continue",
      style = style,
    )
    Icon(
      imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
      contentDescription = null,
      modifier = Modifier.size(iconSize),
      tint = AppTheme.colors.primary
    )
  }
}
