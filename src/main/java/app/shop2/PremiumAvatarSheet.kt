/*
 * Draws a premium avatar over a spinning sunburst. AvatarImage stacks RotatingRays under a
 * centred, cropped AsyncImage in a Box. RotatingRays drives an Animatable from 0 to 360 degrees
 * forever and, on each redraw, builds a fan of triangles from the canvas centre, filling every
 * other one. Taps on the ray canvas call onClick.
 */
package app.shop2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.compose.clickableNoRipple
import coil.compose.AsyncImage
import kotlin.math.cos
import kotlin.math.sin

/**
 * avatarSize is used only as the corner radius in dp. At 250 it exceeds half the width of most
 * images, and RoundedCornerShape clamps corners to half the smaller side, so the clip renders as a
 * circle. The image is a square 60% of the box width.
 */
@Composable
fun AvatarImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    rayCount: Int = 46,
    rayLength: Float = 2500f,
    rayColor: Color = Color(0x1AFFFFFF), // Translucent white
    avatarSize: Float = 250f,
    onClick: ()->Unit = {}
) {
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The rays are placed first so they sit beneath the avatar image, and they are the part
        // that receives onClick.
        RotatingRays(
            rayCount = rayCount,
            rayLength = rayLength,
            rayColor = rayColor,
            onClick = onClick
        )



        // Avatar Image
       AsyncImage(
           model = imageUrl,
           contentDescription = null,
           modifier = Modifier
               .fillMaxWidth(0.6f)
               .aspectRatio(1f)
               .align(Alignment.Center)
               .clip(RoundedCornerShape(avatarSize.dp)),
           contentScale = ContentScale.Crop
       )

    }
}
/**
 * rayLength is measured in pixels from the canvas centre. rayColor is ignored whenever brush is
 * non-null.
 */
@Composable
fun RotatingRays(
    modifier: Modifier = Modifier,
    rayCount: Int = 46,
    rayLength: Float = 2500f,
    rayColor: Color = Color(0x1AFFFFFF), // Translucent white
    brush: Brush? = null,
    onClick: () -> Unit
) {
    // Rotation animation
    val rotation = remember { Animatable(0f) }

    // Keyed on Unit, this effect starts once when the composable enters and runs until it leaves.
    // One turn takes 30 s at constant speed. Restart jumps from 360 back to 0, which looks
    // continuous because both angles draw the same picture.
    LaunchedEffect(Unit) {
        rotation.animateTo(
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 30000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    }

    Canvas(
        modifier = modifier.fillMaxSize().clickableNoRipple { onClick() } // Fill available space
    ) {
        val centerX = size.width / 2
        val centerY = size.height / 2
        // Each wedge spans angleStep degrees: with 46 rays that is 360 / 46, about 7.83 degrees. A
        // rayCount of 0 gives an infinite float here, but repeat then draws nothing.
        val angleStep = 360f / rayCount

        repeat(rayCount) { index ->
            val angle = rotation.value + index * angleStep

            // Calculate end points for triangular rays
            val center = Offset(centerX, centerY)
            // end1 and end2 are the two far corners of this ray's wedge. Angle 0 points right, and
            // angles grow clockwise on screen because canvas y increases downward.
            val end1 = Offset(
                x = (centerX + rayLength * cos(Math.toRadians(angle.toDouble()))).toFloat(),
                y = (centerY + rayLength * sin(Math.toRadians(angle.toDouble()))).toFloat()
            )
            val end2 = Offset(
                x = (centerX + rayLength * cos(Math.toRadians((angle + angleStep).toDouble()))).toFloat(),
                y = (centerY + rayLength * sin(Math.toRadians((angle + angleStep).toDouble()))).toFloat()
            )

            // Triangle path for rays
            val path = Path().apply {
                moveTo(center.x, center.y)
                lineTo(end1.x, end1.y)
                lineTo(end2.x, end2.y)
                close()
            }

            // Only every other ray is drawn, with the brush if one is given
            if (index % 2 == 0) {
                // A supplied brush replaces rayColor for every filled wedge.
                if(brush == null)
                    drawPath(
                        path = path,
                        color = rayColor,
                        style = Fill
                    )
                else
                    drawPath(
                        path = path,
                        brush = brush,
                        style = Fill
                    )
            }
        }
    }
}
