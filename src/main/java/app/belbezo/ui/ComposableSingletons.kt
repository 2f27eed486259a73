/*
 * Keeps reusable composable lambdas in one object, so callers pass the same instances each time
 * instead of building new ones. The loading grid builds its nine placeholder cards from the empty
 * card body held in this object.
 */
package app.belbezo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.banner.shimmerBrush
import app.image.util.LoadingIndicator
import com.syvalix.timepass.R

object ComposableSingletons {

    val placeholderLambda: @Composable () -> Unit = {
        LoadingIndicator()
    }

    /**
     * Card requires a content lambda. This one is empty, so each grid card shows only what its
     * modifier paints.
     */
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {}

    // Three rows of three square cards drawn over a shimmer background.
    val gridLoadingLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(3) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    repeat(3) {
                        // weight(1f) splits the row width evenly across the three cards, and
                        // aspectRatio(1f) makes each card's height match its width. Example: 330dp
                        // minus two 10dp gaps leaves 310dp, about 103dp per card. The transparent
                        // container color lets the shimmer painted by background show through, and
                        // RoundedCornerShape(6) rounds the corners by 6 percent.
                        Card(
                            modifier = Modifier
                                .background(shimmerBrush(), RoundedCornerShape(6))
                                .weight(1f)
                                .aspectRatio(1f),
                            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                            content = cardContentLambda
                        )
                    }
                }
            }
        }
    }

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
    val arrowIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.arrow_upward), contentDescription = null)
    }
}
