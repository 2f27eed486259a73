/*
 * Shows a two-state action row for a friend request: when `targetState` is false it shows an
 * outlined error-coloured button and a filled info-coloured button side by side, and when true it
 * shows a centred spinner in `infoColor`. The first button calls `onPrimaryClick` and the second
 * calls `onSecondaryClick`, and their inner content comes from `RequestLambdas`.
 */
package app.friends

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.tokens.LocalTimepassColors as LocalColors

class FriendActionsContent(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) {

    /**
     * The receiver lets an `AnimatedContent` content block call this directly, passing its boolean
     * target state.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(targetState: Boolean) {
        if (!targetState) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons have `weight(1f)`, so they split the row evenly after the 8dp gap;
                // a 328dp row gives each button 160dp.
                OutlinedButton(
                    onClick = onPrimaryClick,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = LocalColors.current.errorColor
                    ),
                    border = BorderStroke(1.dp, LocalColors.current.errorColor)
                ) {
                    // `this` is the button's `RowScope`, which is handed to the shared content
                    // lambda.
                    RequestLambdas.cancelRequestLambda(this)
                }
                Button(
                    onClick = onSecondaryClick,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalColors.current.infoColor,
                        contentColor = Color.White
                    )
                ) {
                    // Also receives the filled button's `RowScope` as its receiver, so it lays out
                    // inside the button's row.
                    RequestLambdas.acceptIconLambda(this)
                }
            }
        } else CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth().wrapContentWidth(),
            color = LocalColors.current.infoColor,
            strokeCap = StrokeCap.Round
        )
    }

}
