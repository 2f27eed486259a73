/*
 * Draws a two-state slot for cancelling a request: when `targetState` is false it shows a row of
 * two round icon buttons, cancel (outlined) and confirm (filled), and when true it shows a spinner
 * of the same size. `spacing` and `padding` are the dp values for the gap and the button diameter.
 * The click lambdas are passed straight to the buttons and are not called anywhere else. The
 * extension receiver lets an `AnimatedContent` content block call the instance directly with its
 * target state.
 */
package app.friends

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors as LocalColors

/**
 * `spacing` and `padding` are plain floats turned into dp at each use. For example, spacing 8 and
 * padding 40 give two 40dp circles 8dp apart, 88dp wide in all.
 */
class CancelRequestContent(
    val spacing: Float,
    val padding: Float,
    val onCancelClick: () -> Unit,
    val onConfirmClick: () -> Unit
) {

    /**
     * Colours are read from `LocalColors` during composition, so the buttons follow whatever theme
     * colours are provided above this call.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(targetState: Boolean) {
        // `targetState` true means a request is in flight, so the spinner replaces the buttons
        // rather than disabling them.
        when (targetState) {
            // In each button, `clip` comes before `clickable` so the ripple stays inside the
            // circle. Each button remembers its own `MutableInteractionSource`, which keeps it
            // across recompositions.
            false -> Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Outlined round cancel button
                Box(
                    modifier = Modifier
                        .size(padding.dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = LocalColors.current.errorColor),
                            onClick = onCancelClick
                        )
                        .border(BorderStroke(0.5.dp, LocalColors.current.errorColor), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Tinted with the same error colour as the 0.5dp border and the ripple.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Cancel Request",
                        tint = LocalColors.current.errorColor
                    )
                }
                // Filled round confirm button
                Box(
                    modifier = Modifier
                        .size(padding.dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = Color.White),
                            onClick = onConfirmClick
                        )
                        .background(LocalColors.current.infoColor),
                    contentAlignment = Alignment.Center
                ) {
                    // White tint and white ripple stand out against the filled `infoColor` circle.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Cancel Request",
                        tint = Color.White
                    )
                }
            }
            // `fillMaxWidth` then `wrapContentWidth` centres the spinner horizontally.
            // `size(padding.dp)` followed by `padding(5.dp)` shrinks the ring inside the
            // button-sized box; with padding 40 the ring is drawn in 30dp.
            true -> CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .size(padding.dp)
                    .padding(5.dp),
                strokeWidth = 3.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }

}
