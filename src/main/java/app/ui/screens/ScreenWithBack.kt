/*
 * Draws a fixed-height purple header panel with rounded bottom corners and hosts caller-supplied
 * content in its centre. The caller's modifier is applied first, then the panel is clipped to the
 * shape, filled with a vertical gradient and fixed at 270dp. Two faded, rotated curve images
 * decorate opposite corners. The content lambda gets white as the default content colour plus a
 * centring modifier it must apply itself.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.syvalix.timepass.R

@Composable
fun ScreenWithBack(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    shape: Shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
    content: @Composable (modifier: Modifier) -> Unit,
) {

    // The gradient runs from the lighter purple at the top to the darker one at the bottom.
    val startColor = Color(0xFF5301D8)
    val endColor = Color(0xFF27104B)
    val brush = Brush.verticalGradient(
        listOf(
            startColor,
            endColor
        )
    )

    // Clipping comes before background so the gradient follows the rounded corners; a height in
    // the caller's modifier is overridden in effect by the later 270dp.
    Box(modifier = modifier.clip(shape).background(brush).height(270.dp)) {
        Image(
            painter = painterResource(R.drawable.curve_left),
            contentDescription = null,
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(top = 20.dp)
                .offset(x = 16.dp)
                .rotate(30f)
                .size(80.dp)
                .alpha(0.5f),
        )

        // Mirrors the first image: opposite corner, opposite offset and rotation, so the two
        // decorations frame the panel diagonally.
        Image(
            painter = painterResource(R.drawable.curve_left),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomStart)
                .padding(bottom = 50.dp)
                .offset(x = (-16).dp)
                .rotate(-30f)
                .size(80.dp)
                .alpha(0.5f),
        )

        // Content is centred only if the lambda passes this modifier to its root; text and icons
        // inside default to white on the dark gradient.
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            content(Modifier.align(Alignment.Center))
        }

    }
}
