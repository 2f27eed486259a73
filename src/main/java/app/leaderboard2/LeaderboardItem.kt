/*
 * Draws one leaderboard row as a clickable card, optionally topped by a small pill label centred
 * on the card's top edge. The label's size and the container's width are measured after layout and
 * kept in remembered state, so the card padding and the label offset only settle on a later
 * recomposition; the first frame uses zero sizes.
 */
package app.leaderboard2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.tokens.AppTheme
import app.theme.tokens.Typefaces
import com.syvalix.timepass.R

@Suppress("UNCHECKED_CAST", "LocalVariableName", "PrivatePropertyName", "RemoveRedundantQualifierName", "FunctionName", "NAME_SHADOWING")
@Composable
fun renderLeaderboardItem(
    modifier: Modifier = Modifier,
    rank: Int,
    digits: Int,
    name: String,
    points: Long,
    avatar: String,
    subtitle: String,
    hasBorder: Boolean = false,
    borderWidth: Float = 0f,
    coins: Int = 0,
    isCurrent: Boolean = false,
    onUserClick: () -> Unit
) {
    // Measured size of the "you" label shown above the card
    var labelHeight by remember { mutableStateOf(0.dp) }
    var labelWidth by remember { mutableStateOf(0.dp) }
    // Horizontal position the label is centred on
    var labelCenterX by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val color = AppTheme.colors
    // A highlighted row gets a thicker 2 dp stroke in the same colour as the pill, so the two
    // match; other rows get a 1 dp divider-coloured stroke.
    val border = if (hasBorder)  {
        BorderStroke(2.dp, color.similarGameCardBorderColor)
    } else {
        BorderStroke(1.dp, color.dividerColor)
    }
    Box(
        modifier = Modifier
            .onGloballyPositioned {
                // Half the container's measured width in dp; for example, a 360 dp wide box gives
                // 180 dp, the x position the label is centred on.
                labelCenterX = with(density) { it.size.width.toDp() } / 2
            }
    ) {
        Card(
            onClick = onUserClick,
            modifier = modifier
                .padding(top = labelHeight / 2),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = color.widgetBgColor,
            ),
            border = border,
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(16.dp)
            ) {
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Left-pads the rank with zeros to the requested width; rank 7 with digits 3
                    // shows 007, and a rank already longer than digits is left unchanged.
                    Text(text = rank.toString().padStart(digits, '0'))
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(text = name)
                    Text(text = points.toString())
                    Text(text = coins.toString())
                }
            }
        }
        // The pill is drawn after the card inside the Box, so it sits on top of the card, starting
        // at the Box's top-left before its offset.
        if (hasBorder) {
            Box(
                modifier = Modifier
                    .onGloballyPositioned {
                        // Reports the label's size back into state so the card padding and the
                        // offset below can use it.
                        labelHeight = with(density) { it.size.height.toDp() }
                        labelWidth = with(density) { it.size.width.toDp() }
                    }
                    .offset(x = labelCenterX - labelWidth / 2)
                    .clip(CircleShape)
                    .background(color.similarGameCardBorderColor)
            ) {
                Text(
                    text = stringResource(R.string.you),
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Typefaces.satoshiFontFamily
                )
            }
        }
    }
}
