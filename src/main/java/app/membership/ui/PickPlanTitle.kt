/*
 * Shows the pick_plan string resource as a bold 20 sp title in Typefaces.satoshiFontFamily, using
 * whatever color the caller passes.
 */
package app.membership.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.syvalix.timepass.R
import app.theme.tokens.Typefaces

@Composable
fun PickPlanTitle(
    textColor: Color
) {
    Text(
        text = stringResource(R.string.pick_plan),
        color = textColor,
        fontFamily = Typefaces.satoshiFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp
    )
}
