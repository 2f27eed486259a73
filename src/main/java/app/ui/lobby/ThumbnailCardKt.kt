/*
 * Draws a square, clickable card with rounded corners that holds a stretched image and,
 * optionally, a badge in its top-end corner.
 */
package app.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.controls.drawBadge as CrownBadge
import app.theme.appColors
import app.ui.compose.clickableSingle

/**
 * The caller's modifier comes first in the chain, so outer sizing applies before the card forces a
 * 1:1 aspect ratio.
 */
@Composable
fun thumbnailCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    showBadge: Boolean,
    badgeText: String?,
    onClick: () -> Unit
) {
    // Clip is applied before the backgrounds, the border and clickableSingle, so all of them stay
    // inside the 12 dp rounded outline. The gradient runs from accent at 0.5 alpha to accent at
    // 0.2 alpha over the card background colour.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(12.dp))
            .background(appColors().cardBackground)
            .border(4.dp, appColors().accent, RoundedCornerShape(12.dp))
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        appColors().accent.copy(alpha = 0.5f),
                        appColors().accent.copy(alpha = 0.2f)
                    )
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clickableSingle { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the image to the full square without keeping its own aspect ratio.
        // The accent background behind it shows where the image leaves pixels empty.
        AvatarImage(
            imageUrl = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(13.dp))
                .background(appColors().accent),
            contentScale = ContentScale.FillBounds
        )

        // Padding follows align, so the badge sits 4 dp in from both the top edge and the end
        // edge; badgeText is passed on even when it is null.
        if (showBadge) {
            // Crown badge in the top-end corner
            CrownBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                badgeText = badgeText
            )
        }
    }
}
