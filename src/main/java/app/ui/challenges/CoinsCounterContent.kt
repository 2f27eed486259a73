/*
 * Draws one state of an animated coin counter, picked by a nullable Boolean: nothing for true, a
 * coin icon beside the live challenge's entry fee for false, and a spinner for null.
 */
package app.ui.challenges

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The Dp is passed as the size of both the icon and the spinner.
 */
class CoinsCounterContent(
    private val context: Dp,
    private val state: ChallengeState,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetState: Boolean?) {
        when (targetState) {
            // A true target draws nothing, which leaves an empty frame in the animated content.
            true -> {}

            false -> Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An unspecified tint leaves the drawable in its own colours instead of tinting it
                // with the current content colour.
                Icon(
                    painter = painterResource(com.syvalix.timepass.R.drawable.coins_icon),
                    contentDescription = null,
                    modifier = Modifier.size(context),
                    tint = Color.Unspecified
                )
                // This cast throws unless the state is Live whenever the target state is false,
                // so callers must keep the two in step.
                Text(
                    text = "${(state as ChallengeState.Live).challenge.entryFee}"
                )
            }

            // wrapContentSize relaxes the incoming minimum size, so the following size modifier
            // takes effect and the spinner stays centred in a larger slot.
            null -> CircularProgressIndicator(
                modifier = Modifier.wrapContentSize().size(context),
                strokeWidth = 3.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
