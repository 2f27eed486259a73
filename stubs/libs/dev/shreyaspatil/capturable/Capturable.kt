// Stand-in for the Capturable library's (dev.shreyaspatil:capturable) capturable modifier, which
// Maven Central does not serve: only the members the app calls. It tells its controller where the
// marked composable lies in the window, so that the controller can draw those pixels into a bitmap.
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import dev.shreyaspatil.capturable.controller.CaptureController

/** Marks this composable as what [controller] captures. */
fun Modifier.capturable(controller: CaptureController): Modifier = composed {
    val view = LocalView.current
    onGloballyPositioned { controller.place(view, it.boundsInRoot()) }
}
