package app.ui.challenges

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.g_2
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The Float is passed as the size of both the icon and the spinner.
 */
class CoinsCounterContent(
    private val context: Float,
    private val state: CoinsUiState,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(targetState: Boolean?) {
        // A null target state means loading, false shows the coin count, and true draws nothing.
        when (targetState) {
            true -> {}

            false -> Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = k2.a_2.a_3.k
            ) {
                Icon(
                    painter = painterResource(com.syvalix.timepass.R.drawable.coins_icon),
                    contentDescription = null,
                    modifier = g_2.l(Modifier, context),
                    tint = q2.w_2.k
                )
                // This cast throws unless the state is Loaded whenever the target state is false,
                // so callers must keep the two in step.
                Text(
                    text = "${(state as CoinsUiState.Loaded).content.selectedAmount}"
                )
            }

            // The spinner gets the same size modifier as the icon, so the counter keeps its
            // footprint while loading.
            null -> CircularProgressIndicator(
                modifier = g_2.l(g_2.s(Modifier, null, 3), context),
                strokeWidth = 3.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
