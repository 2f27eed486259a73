/*
 * Draws a deep blue pill badge with a crown image and, when there is one, the remaining time as
 * text. The nullable time string is converted by TimeUtils.getRemainingTime, and the result is
 * cached per string, so the conversion reruns only when the string changes.
 */
package app.controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.tokens.TimepassColors as AppColors
import app.events.TimeUtils
import com.syvalix.timepass.R

@Composable
fun drawBadge(
    modifier: Modifier = Modifier,
    time: String?,
    size: Float = 20f,
    textSize: TextUnit = 12.sp,
) {
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(color = AppColors.deepBlue)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // size is a plain Float turned into dp, so the default of 20f draws a 20dp crown.
        Image(
            painter = painterResource(id = R.drawable.ic_crown_20),
            contentDescription = null,
            modifier = Modifier.size(size.dp)
        )

        // When time is null, getRemainingTime is never called and remainingTime stays null. Keying
        // remember on time reuses the computed string across recompositions until a different
        // string arrives.
        val remainingTime =  time?.let {
            remember(time) { TimeUtils.getRemainingTime(it) }
        }

        // A null or empty result leaves only the crown, so the pill shrinks to fit the image and
        // its padding.
        if (!remainingTime.isNullOrEmpty()) {
            Text(
                text = remainingTime,
                color = Color.White,
                fontSize = textSize
            )
        }
    }
}
