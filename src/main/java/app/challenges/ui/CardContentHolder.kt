/*
 * Draws a card layout in Compose and hands it out through a shared lambda. The top area is a
 * full-width square, with a half-width rounded strip laid over its top edge. Below it is a padded
 * row whose height is kept at one line of text.
 */
package app.challenges.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object CardContentHolder {

    /**
     * The lambda ignores its ColumnScope receiver and emits its own nested Column, so the caller's
     * column arrangement applies to that Column as a single child.
     */
    val cardContent: @Composable ColumnScope.() -> Unit = {
        CardContent()
    }
}

@Composable
private fun CardContent() {
    Column {
        Box {
            // aspectRatio(1f) applied after fillMaxWidth makes the height equal the width, so this
            // transparent box fixes the square size of the top area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(Color.Transparent)
            )
            // This box is aligned to the top and sits over the square; the strip inside it is
            // positioned against this box.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
            ) {

                // Padding comes before clip and background, so the rounded fill is inset. In a
                // 300dp-wide card the fill is 150 - 20 = 130dp wide and one 12sp line tall, and
                // its color matches the text color.
                Text(
                    text = "",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth(.5f)
                        .padding(
                            vertical = 12.dp,
                            horizontal = 10.dp
                        )
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppTheme.colors.background),
                    fontSize = 12.sp,
                    color = AppTheme.colors.background,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Holding a single transparent space at 14sp keeps the row one bold text line tall
            // plus 24dp of padding, and spacedBy centers it.
            Text(
                text = " ",
                color = Color.Transparent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily
            )
        }
    }
}
