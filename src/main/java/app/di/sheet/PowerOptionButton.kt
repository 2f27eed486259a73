/*
 * Stacks the option's button over an optional hint in a centred column whose width comes from the
 * modifier. The button fills that width at the given height, and the hint row sits centred below
 * it, only as wide as its icon and text. Every colour comes from the caller, so this one
 * composable draws the look of every option. The label picks up contentColor through the button,
 * while the hint text is given hintColor directly.
 */
package app.di.sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.tokens.AppTheme

/**
 * One way to pay for a power in PowerPurchaseDialog (coins, a rewarded ad): a bordered button with
 * the option's icon and label, and below it, when [showHint], why it can't be taken now ("20 Coins
 * needed", "No ads to show") beside an info icon. The click still runs then; its handler tells the
 * player what to do.
 */
@Composable
fun PowerOptionButton(
    modifier: Modifier,
    onClick: () -> Unit,
    label: String,
    hint: String,
    iconRes: Int,
    hintIconRes: Int,
    contentColor: Color,
    borderColor: Color,
    iconBackground: Color,
    containerColor: Color,
    hintBackground: Color,
    height: Dp,
    showHint: Boolean,
    hintColor: Color,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(height),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, borderColor),
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                // Unspecified tint keeps the drawable's own colours. The background is drawn at
                // the size set after it, so a circle 20 dp across sits behind the icon. The
                // description is null because the label beside the icon carries its meaning.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.background(iconBackground, CircleShape).size(20.dp),
                    tint = Color.Unspecified,
                )
                Text(text = label, style = AppTheme.typography.bodyBold)
            }
        }
        // With showHint false, no row is composed, so the column ends at the button.
        if (showHint) {
            // Padding comes after the background, so the hint colour also fills the 4 dp margin
            // round the icon and the text.
            Row(
                modifier = Modifier.background(hintBackground).padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painter = painterResource(hintIconRes), contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.Unspecified)
                Text(text = hint, color = hintColor, style = AppTheme.typography.label2Regular)
            }
        }
    }
}
