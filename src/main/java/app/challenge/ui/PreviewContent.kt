/*
 * Draws a placeholder tile: a 60dp circle beside a column of two rounded bars, each filled with a
 * brush from shimmerBrush(targetValue = 1300f). It is held as a composable lambda value so
 * SettingsScreen can pass it straight to CompositionLocalProvider as content.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush

val PreviewContent: @Composable () -> Unit = {
  Row(
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The clip comes before the background, so the brush paints only inside the circle.
    Box(
      modifier = Modifier
        .clip(CircleShape)
        .background(shimmerBrush(targetValue = 1300f))
        .size(60.dp),
    )
    Column {
      // The 15dp corner radius is more than half of the 12dp height, so both short ends come out
      // fully rounded.
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(15.dp))
          .background(shimmerBrush(targetValue = 1300f))
          .height(12.dp)
          .width(40.dp),
      )
      Spacer(Modifier.height(10.dp))
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(15.dp))
          .background(shimmerBrush(targetValue = 1300f))
          .height(16.dp)
          .width(50.dp),
      )
    }
  }
}
