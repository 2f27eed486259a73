/*
 * Draws a player tile: a 34dp circular avatar with a small animated mic-off badge at its
 * bottom-end corner, above the player's name on one line. drawAvatar takes a PlayerChatData and
 * passes its avatar and micOn values to drawMicIndicator, which fades and shrinks the badge in or
 * out whenever its flag changes.
 */
package app.controls

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AvatarImage
import com.syvalix.timepass.R

@Composable
fun drawAvatar(
    modifier: Modifier = Modifier,
    data: PlayerChatData,
) {

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The micOn value goes into the muted parameter unchanged, so the mic-off badge is visible
        // whenever that value is false.
        drawMicIndicator(avatar = data.avatar, muted = data.micOn)
        Text(
            text = data.name,
            modifier = Modifier.width(34.dp),
            color = Color(0xB8FFFFFF),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun drawMicIndicator(
    modifier: Modifier = Modifier,
    avatar: String,
    muted: Boolean,
) {
    val size = 16.dp
    // When muted is false, the icon grows to 16dp and the alpha below rises to 1; when it is true,
    // both animate to 0, so the badge fades and shrinks away.
    val micSize by animateDpAsState(
        targetValue = if (!muted) size else 0.dp,
        label = "",
    )
    val alpha by animateFloatAsState(
        targetValue = if (!muted) 1f else 0f,
        label = "",
    )
    Box(
        modifier = modifier
    ) {
        AvatarImage(
            url = avatar,
            contentDescription = null,
            modifier = Modifier.clip(CircleShape)
                .size(34.dp)
        )

        // The container stays 16dp while only the icon inside animates, so the avatar's layout
        // never shifts. The offset of size / 4, which is 4dp, pushes the badge past the avatar's
        // bottom-end edge.
        Box(
            modifier = Modifier.offset(size / 4, size / 4)
                .align(alignment = Alignment.BottomEnd)
                .size(size)
                .alpha(alpha),
            contentAlignment = Alignment.Center
        ) {
            // Clipping before the background gives a black circle behind the icon, and the 2dp
            // padding insets the icon inside that circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_red_mic_off_24),
                contentDescription = null,
                modifier = Modifier
                    .size(micSize)
                    .clip(CircleShape)
                    .background(color = Color.Black)
                    .padding(2.dp)
            )
        }
    }
}
