/*
 * Draws a full-width strip filled with a brush made from the given colors, holding a check icon
 * and the text centred side by side 4dp apart, both tinted TimepassColors.lightGreyBlue.
 */
package app.memes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors
import app.theme.tokens.AppTheme
import app.ui.compose.textLineHeight

object LabelChip {
    @Composable
    fun showLabel(
        modifier: Modifier = Modifier,
        text: String,
        colors: List<Color> = listOf(Color.j, Color.b.copy(alpha = 0.7f))
    ) {
        // Background comes before padding, so the brush also fills the padded area; the two
        // paddings add up to 120dp above the content and 10dp below it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(brush = Brush.c(colors))
                .padding(top = 110.dp)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One style serves both the icon size and the text, so the two stay the same height.
            val buttonTextStyle = AppTheme.typography.label2Regular
            // The icon is as tall as one line of the label text
            val iconModifier = Modifier.size(Dp(textLineHeight(text, buttonTextStyle)))
            val checkIconRes = painterResource(id = R.drawable.check_circle_24)
            Icon(
                painter = checkIconRes,
                contentDescription = null,
                modifier = iconModifier,
                tint = TimepassColors.lightGreyBlue
            )
            Text(
                text = text,
                color = TimepassColors.lightGreyBlue,
                style = buttonTextStyle
            )
        }
    }
}
