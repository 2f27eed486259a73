/*
 * Builds a bordered, rounded panel made only of shimmer placeholders: a row of two bars, a row of
 * two PreviewContent tiles, and a full-width bar. The column's 12dp spacing separates every child,
 * including the top and bottom spacers.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush
import app.theme.tokens.AppTheme

@Composable
fun SettingsScreen(modifier: Modifier = Modifier) {
  // The clip runs first, so the rectangular background is still cut to the 10dp corners that the
  // border outlines.
  Column(
    modifier = modifier
      .clip(RoundedCornerShape(10.dp))
      .fillMaxWidth()
      .border(1.dp, AppTheme.colors.dividerColor, RoundedCornerShape(10.dp))
      .background(AppTheme.colors.background, RectangleShape),
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    Spacer(Modifier.height(12.dp))

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(15.dp))
          .background(shimmerBrush(targetValue = 1300f))
          .height(25.dp)
          .width(80.dp),
      )
      // The arguments are topStart, topEnd, bottomEnd and bottomStart; the 50dp start corners
      // exceed half the 25dp height, giving a round cap on the start side.
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(50.dp, 15.dp, 15.dp, 50.dp))
          .background(shimmerBrush(targetValue = 1300f))
          .height(25.dp)
          .width(80.dp),
      )
    }

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      // One preview laid out left-to-right, the next right-to-left.
      for (i in 0 until 2) {
        // i = 0 gives Ltr and i = 1 gives Rtl, so the second tile is mirrored, with its circle on
        // the right.
        val layoutDir = if (i % 2 == 0) LayoutDirection.Ltr else LayoutDirection.Rtl
        CompositionLocalProvider(LocalLayoutDirection provides layoutDir, content = PreviewContent)
      }
    }

    Box(
      modifier = Modifier
        .padding(horizontal = 20.dp)
        .clip(RoundedCornerShape(10.dp))
        .background(shimmerBrush(targetValue = 1300f))
        .fillMaxWidth()
        .height(24.dp),
    )

    // Together with the column gap, this leaves 24dp below the last bar, as the top spacer does
    // above the first row.
    Spacer(Modifier.height(12.dp))
  }
}
