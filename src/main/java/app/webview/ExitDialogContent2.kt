/*
 * Lays out the exit confirmation shown inside the game dialog: an illustration, a warning that
 * progress might be lost, and a row with Exit and Cancel buttons. The buttons only forward to
 * GameDialogFragment, with Exit calling onGameExitClick and Cancel calling onCancelClick, so the
 * behaviour behind them lives in the fragment.
 */
package app.webview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.TimepassColors
import app.theme.tokens.AppTheme

@Composable
fun ColumnScope.ExitDialogContent2(dialog: GameDialogFragment) {
    // The 24dp spacing separates the three blocks stacked here: illustration, text and buttons.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Icon box
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Only the bottom corners are rounded, at 50% of 160dp, which is an 80dp radius each,
            // so the two meet and the cream backdrop is square at the top and a semicircle at the
            // bottom.
            Box(
                modifier = Modifier
                    .size(160.dp)
                    .clip(RoundedCornerShape(bottomEndPercent = 50, bottomStartPercent = 50))
                    .background(TimepassColors.creamLight, RectangleShape)
            )
            // Declared after the backdrop, so it draws on top of it, centred by the Box;
            // Color.Unspecified keeps the drawable's own colours instead of applying a tint.
            Icon(
                painter = painterResource(R.drawable.jogging),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
                tint = Color.Unspecified
            )
        }
        // Text column
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Your progress might be lost!",
                color = Color.Black,
                fontSize = 16.sp,
                style = AppTheme.typography.heading1Regular
            )
            Text(
                text = "Are you sure you want to exit now?",
                color = TimepassColors.inkGray,
                fontSize = 14.sp,
                style = AppTheme.typography.bodyRegular
            )
        }
        // Buttons row
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
        ) {
            // Both buttons take weight 1f, so after the 16dp side padding and the 12dp gap they
            // split the remaining row width equally.
            OutlinedButton(
                onClick = { dialog.onGameExitClick() },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = TimepassColors.inkGray),
                border = BorderStroke(1.dp, TimepassColors.deepBlue)
            ) {
                Text("Exit", style = AppTheme.typography.heading1Bold)
            }
            // Cancel uses a filled pale cyan container, while Exit is only outlined in deep blue,
            // which sets the two choices apart visually.
            Button(
                onClick = { dialog.onCancelClick() },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = TimepassColors.paleCyan,
                    contentColor = TimepassColors.inkGray
                )
            ) {
                Text("Cancel", style = AppTheme.typography.heading1Bold)
            }
        }
    }
}
