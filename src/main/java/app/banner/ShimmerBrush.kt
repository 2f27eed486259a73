package app.banner

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.tokens.TimepassColors

/**
 * The sweeping placeholder brush that loading blocks are filled with (the same band as
 * app/membership/ui's shimmerBrush), which callers switch off once their content has loaded; the
 * band then travels to targetValue px.
 */
@Composable
fun shimmerBrush(showShimmer: Boolean = true, targetValue: Float = 1000f): Brush {
    if (!showShimmer) {
        // A loaded block shows through a fully transparent brush.
        return Brush.linearGradient(listOf(Color.Transparent, Color.Transparent), start = Offset.Zero, end = Offset.Zero)
    }
    val colors = listOf(
        TimepassColors.lavenderGray.copy(alpha = 0.6f),
        TimepassColors.lavenderGray.copy(alpha = 0.2f),
        TimepassColors.lavenderGray.copy(alpha = 0.6f),
    )
    val transition = rememberInfiniteTransition(label = "")
    val translate = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Restart),
        label = ""
    )
    return Brush.linearGradient(colors, start = Offset.Zero, end = Offset(translate.value, translate.value))
}
