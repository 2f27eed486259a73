/*
 * Shows the current coin count, formatted by the number formatter, as a small thumbnail card with
 * the coin icon. Its start corners are rounder than its end corners. Because it extends
 * AnimatedVisibilityScope, it can only be called inside AnimatedVisibility content.
 */
package app.ui.challenges

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.betting.ui.ThumbnailCard
import app.format.NumberFormatter.format as formatCoins
import com.syvalix.timepass.R

@Composable
fun AnimatedVisibilityScope.CoinBadge(
    coins: State<Int>
) {
    ThumbnailCard(
        modifier = Modifier.padding(start = 8.dp),
        thumbnail = R.drawable.ic_tp_coin_32,
        title = formatCoins(coins.value),
        shape = RoundedCornerShape(18.dp, 8.dp, 8.dp, 18.dp),
    )
}
