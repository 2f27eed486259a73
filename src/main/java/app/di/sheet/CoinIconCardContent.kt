/*
 * Draws the coin image inside the purchase sheet's top card, padded and fixed at 120 dp;
 * contentDescription is null, so accessibility services skip it.
 */
package app.di.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.CoinIconCardContent(iconRes: Int) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(20.dp)
            .size(120.dp)
            .weight(1f, fill = false)
    )
}
