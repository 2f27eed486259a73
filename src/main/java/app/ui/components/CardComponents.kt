/*
 * Provides a bordered, rounded card that shows an icon, a bold label and optional trailing
 * composables, all inside a single clickable 72dp row. The color parameter tints the icon and sets
 * the card's content color. The label always uses the theme's onBackground color.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import app.ui.compose.clickableSingle

@Composable
fun LabeledCard(
    modifier: Modifier = Modifier,
    label: String,
    iconRes: Int,
    color: Color = AppTheme.colors.onBackground,
    onClick: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // Shape, border and surface container are fixed; callers change only the content color and the
    // outer modifier.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, AppTheme.colors.buttonOutlineColor),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            contentColor = color
        )
    ) {
        // The click handler comes before padding, so the whole 72dp row is the tap target; with
        // 24dp padding on each side, at most 24dp of height remains for the icon and label.
        Row(
            modifier = Modifier
                .height(72.dp)
                .clickableSingle(onClick = { onClick() })
                .wrapContentHeight()
                .padding(24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative icon with no content description, tinted with the same color passed
                // to the card.
                Icon(
                    painter = painterResource(iconRes),
                    modifier = Modifier.size(20.dp),
                    contentDescription = null,
                    tint = color
                )

                Text(
                    text = label,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Typefaces.satoshiFontFamily,
                    color = AppTheme.colors.onBackground
                )
            }
            // Optional trailing content
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content leaves this row empty. The outer row has no weight or
                // arrangement, so this row sits right after the label, not at the far end.
                content?.invoke()
            }
        }
    }
}
