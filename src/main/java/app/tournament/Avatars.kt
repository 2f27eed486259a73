/*
 * Two composables draw a row of overlapping circular avatars followed by a player-count label, and
 * a placeholder of three plain circles. The placeholder uses the same 30dp size and -9dp overlap
 * as the avatar row.
 */
package app.tournament

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R
import app.image.AvatarImage
import androidx.compose.material3.MaterialTheme

/**
 * The label shows playerCount rather than avatars.size, so the count can differ from the number of
 * faces drawn. An empty avatar list leaves only the label.
 */
@Composable
fun AvatarStack(
    modifier: Modifier = Modifier,
    avatars: List<String>,
    playerCount: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Negative spacing makes the avatars overlap
        Row(
            horizontalArrangement = Arrangement.spacedBy((-9).dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each circle is 30dp wide, and the -9dp spacing starts the next one 21dp further
            // along, so three avatars span 30 + 21 + 21 = 72dp.
            avatars.forEach { avatar ->
                AvatarImage(
                    url = avatar,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFE3F2FD))
                )
            }
        }
        // The outer 4dp spacing applies on both sides of this spacer, so the avatars and the label
        // end up 4 + 8 + 4 = 16dp apart.
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.n_playing, playerCount),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun LoadingDots(
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy((-9).dp),
            verticalAlignment = Alignment.Top
        ) {
            // These are three solid circles in the given color, overlapping by the same 9dp as the
            // avatars.
            repeat(3) {
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
    }
}
