/*
 * Draws a white box with centred text that animates between covering the whole screen and a small
 * square, following the expanded argument after a delay. A change of expanded starts a coroutine
 * that waits 450 ms and then copies the value into local state. That local state, not the
 * argument, drives the size and padding animations. The size is animated in pixels and turned back
 * into dp for the modifier, and the box sits inside AnimatedVisibility, whose exit slide depends
 * on orientation.
 */
package app.controls

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateSizeAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun ResponsiveLayout(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    text: String
) {

    val config = LocalConfiguration.current
    val density = LocalDensity.current

    val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE

    val fullSize = DpSize(
        width = config.screenWidthDp.dp,
        height = config.screenHeightDp.dp
    )

    // Starts false, so the first frame always targets full screen; an initial expanded of true
    // shrinks the box only after the 450 ms wait.
    var isExpanded by remember { mutableStateOf(false) }

    var readyToContent by remember { mutableStateOf(false) }

    // Switches the layout state once the 450 ms transition has elapsed
    LaunchedEffect(expanded) {
        // Setting this false keeps the AnimatedVisibility content shown at the start of every
        // change; because the effect is keyed on expanded, toggling twice within 450 ms cancels
        // the first wait, and only the last value reaches isExpanded.
        readyToContent = false
        delay(450)
        isExpanded = expanded
    }

    // Side of the small square: 140 dp in portrait and 110 dp in landscape.
    val collapsedSize = if (!isLandscape) 140.dp else 110.dp
    val expandedPadding = 16.dp

    // Animated as a pixel Size because animateSizeAsState takes Size; at density 2.0 a 140 dp
    // square targets 280 × 280 px and converts back to 140 dp in the Box, and the 450 ms tween
    // matches the delay above.
    val boxSize by animateSizeAsState(
        targetValue = if (!isExpanded) {
            with(density) { fullSize.toSize() }
        } else {
            with(density) { DpSize(collapsedSize, collapsedSize).toSize() }
        },
        animationSpec = tween(450),
        label = ""
    )

    // Uses the default spring rather than the 450 ms tween, so the padding may settle at a
    // different moment than the size.
    val boxPadding by animateDpAsState(
        targetValue = if (!isExpanded) 0.dp else expandedPadding,
        label = ""
    )

    // Never reassigned here, so animatedColor stays white.
    val boxColor by remember { mutableStateOf(Color.White) }

    val animatedColor by animateColorAsState(
        targetValue = boxColor,
        label = ""
    )

    // On exit the box slides out by its own full height downward in portrait, or by its full width
    // to the right in landscape.
    AnimatedVisibility(
        visible = !readyToContent,
        exit = if (!isLandscape) slideOutVertically { it } else slideOutHorizontally { it }
    ) {
        Box(
            modifier = modifier
                .padding(boxPadding)
                .size(with(density) { boxSize.toDpSize() })
                .background(animatedColor),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text)
        }
    }
}
