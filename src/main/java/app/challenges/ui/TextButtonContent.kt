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

val TextButtonContent: @Composable RowScope.() -> Unit = {

  Row(
    modifier = androidx.compose.foundation.layout.d_2.a(Modifier),
    horizontalArrangement = Arrangement.spacedBy(2.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The same style drives both the text measurement and the label, so the icon height matches
    // the rendered text.
    val style = TextStyle(fontSize = 14.sp, fontWeight = s3.y_2.e, fontFamily = Typefaces.satoshiFontFamily)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Icon is sized to the measured height of the label
    val iconSize = remember {
      // Measured once and remembered with no keys; a change in density or font scale will not
      // resize the icon until it leaves composition.
      with(density) { textMeasurer.measure("Continue", style).size.height.toDp() }
    }
    Text(
      "Continue",
      style = style,
    )
    // contentDescription is null because the label beside it already names the action.
    Icon(
      imageVector = t1.c_2.a(),
      contentDescription = null,
      modifier = androidx.compose.foundation.layout.g_2.l(Modifier, iconSize),
      tint = AppTheme.colors.primary
    )
  }
}
