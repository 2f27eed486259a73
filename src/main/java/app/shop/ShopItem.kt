/*
 * Draws a selectable price card that shows a count, or the uppercased free string when the count
 * is zero or less, beside a rotated coin icon. Taps go through a remembered ItemClickHandler. It
 * ignores taps on an already selected item and sends other taps to onSelect or to
 * onUnavailableOptionClick, depending on availability. Semantics expose a count-based test tag,
 * the selection state and the disabled state. ItemBadge reuses the card shape with the fixed
 * PriceLabelLambda content.
 */
package app.shop

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.clickableNoRipple
import app.theme.tokens.ColorPalette
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Composable
internal fun ShopItem(
    modifier: Modifier = Modifier,
    count: Int,
    selected: Boolean,
    onSelect: () -> Unit,
    onUnavailableOptionClick: () -> Unit,
    available: Boolean
) {
    // Keyed on all four inputs, so the handler is rebuilt when any of them changes. Without this,
    // it would keep the selected and available values captured at first composition.
    val clickHandler = remember(selected, available, onSelect, onUnavailableOptionClick) {
        ItemClickHandler(selected, available, onSelect, onUnavailableOptionClick)
    }

    Card(
        modifier = modifier
            .semantics {
                // The tag depends only on the count, so two items with count 0 both get "item:0".
                testTag = "item:$count"
                this.selected = selected
                // This marks only the semantics as disabled. The row still takes taps, and the
                // handler sends them to onUnavailableOptionClick.
                if (!available) {
                    disabled()
                }
            }
            .then(
                if (!available) {
                    Modifier.alpha(0.7f)
                } else Modifier
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (!selected) ColorPalette.highlight else Color(0x66FFFFFF),
            contentColor = ColorPalette.cardContent
        ),
        border = BorderStroke(
            width = 1.dp,
            color = Color(0x99FFFFFF)
        )
    ) {
        // The click is attached to the inner padded Row, not to the Card, and shows no ripple.
        Row(
            modifier = Modifier.clickableNoRipple(onClick = clickHandler)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Any count of zero or less, for example 0 or -3, shows the uppercased R.string.free
            // text instead of the number.
            Text(
                text = if (count > 0) count.toString() else stringResource(R.string.free).uppercase(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily
            )
            Icon(
                modifier = Modifier.size(16.dp)
                    .rotate(-90f),
                painter = painterResource(R.drawable.coins_icon),
                contentDescription = null,
                tint = ColorPalette.coinTint
            )
        }
    }
}

/**
 * Uses the same 8.dp rounded shape as ShopItem, on a 60% alpha shade background. It has no click
 * handling or semantics.
 */
@Composable
internal fun ItemBadge(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.withAlpha(ColorPalette.shade, 0.6f)
        ),
        content = PriceLabelLambda.content
    )
}
