/*
 * Fixed price-label content for a card's column scope: one row with a bold highlight-coloured
 * "100" and an empty 16.dp spacer. It uses the same 12.dp by 8.dp padding, 4.dp spacing and
 * vertical centring as the row in ShopItem. ItemBadge passes it as its card content.
 */
package app.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.ColorPalette
import app.theme.tokens.Typefaces

internal object PriceLabelLambda {
    val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "100", color = ColorPalette.highlight, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                fontFamily = Typefaces.satoshiFontFamily
            )
            // Takes the 16.dp slot that ShopItem's coin icon fills, so the badge row keeps the
            // same width.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
