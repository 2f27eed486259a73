/*
 * Shows the image for a URL on a canvas, paired with a moving horizontal shimmer brush. The loader
 * runs inside a LaunchedEffect and writes into a remembered bitmap state. Nothing is drawn until
 * that state is non-null. The infinite transition recomputes the brush each frame, and the canvas
 * passes the bitmap and the brush to the draw step.
 */
package app.memes.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition

@Composable
fun ImageCard(imageUrl: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    val baseColor = Color.White
    val shimmerColors = listOf(
        baseColor.copy(alpha = 0.0f),
        baseColor.copy(alpha = 0.5f),
        baseColor.copy(alpha = 0.0f)
    )

    val transition = rememberInfiniteTransition(label = "")
    // The gradient's centre sweeps linearly from 0 to 1000 px every 1200 ms, then jumps back to 0.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200, easing = LinearEasing
            ), repeatMode = RepeatMode.Restart
        ), label = ""
    )
    // The band is 400 px wide around the animated centre: at 500 it spans x 300 to 700, clear at
    // both ends and half-opaque white in the middle.
    val brush = Brush.horizontalGradient(
        shimmerColors,
        startX = translateAnimation.value - 200f,
        endX = translateAnimation.value + 200f
    )

    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }

    // The key is imageUrl, so a new URL cancels the running load and starts another.
    LaunchedEffect(imageUrl) {
        ImageShimmerLoader(context = context, imageUrl = imageUrl, bitmapState = bitmapState)
    }

    bitmapState.value?.let {
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .graphicsLayer { alpha = 0.99f }) {
            BitmapCanvasDraw(it, brush)(this)
        }
    }

}
