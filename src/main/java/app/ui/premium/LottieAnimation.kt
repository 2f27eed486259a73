/*
 * Lays out a ConstraintLayout where the caller's content constrains a frame and the Lottie
 * animation sits on that frame. Once the composition loads, it plays the animation once and then
 * calls the latest onEnd.
 */
package app.ui.premium

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays the Lottie animation [animation] once over the whole screen, resting on the bottom of the
 * frame that [element] places and centred on it, then calls [onEnd] (the coins-won overlay leaves
 * with it).
 */
@Composable
fun LottieAnimation(@RawRes animation: Int, element: AnimateElement, onEnd: () -> Unit) {
    // It is delegated with by, so composition is null while the file is still loading.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animation))
    val animatable = rememberLottieAnimatable()
    ConstraintLayout(Modifier.fillMaxSize()) {
        // This is the reference handed to element.content; whatever the content constrains to it
        // sets where the animation sits.
        val frame = createRef()
        element.content(AnimateElement.Scope(this, frame))
        // Progress is passed as a lambda, so frame updates redraw the animation without
        // recomposing this layout.
        com.airbnb.lottie.compose.LottieAnimation(
            composition,
            { animatable.progress },
            Modifier.constrainAs(createRef()) {
                centerHorizontallyTo(frame)
                bottom.linkTo(frame.bottom)
            },
        )
    }
    // rememberUpdatedState lets the running effect call the newest onEnd without restarting when
    // the caller passes a new lambda.
    val end by rememberUpdatedState(onEnd)
    // Plays once the animation has loaded (one that never loads keeps the overlay) and ends with it.
    LaunchedEffect(composition) {
        val loaded = composition ?: return@LaunchedEffect
        // animate suspends until its one run ends; if the composable leaves first, the effect is
        // cancelled and end never runs.
        animatable.animate(loaded)
        end()
    }
}
