/*
 * Shows a tooltip in a popup beside wrapped content while the state reports it visible. Tooltip
 * composes the popup and the content box inside one Box, and ties a dispose effect to the state.
 * AnimatedTooltip wraps the tooltip in a Box whose alphaScale modifier follows a transition built
 * from the state's transitionState. It also records the content's layout coordinates. A dismiss
 * request from the popup becomes a coroutine call to state.dismiss on a scope remembered by
 * Tooltip.
 */
package app.banner

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.compat.PopupPositionProvider
import app.compat.PopupProperties
import app.compat.Popup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun Tooltip(
    positionProvider: PopupPositionProvider,
    tooltip: @Composable () -> Unit,
    state: TooltipState,
    modifier: Modifier,
    focusable: Boolean,
    persistent: Boolean,
    content: @Composable () -> Unit,
) {
    // This scope is remembered across recompositions and is cancelled when Tooltip leaves
    // composition, along with any dismiss still running.
    val coroutineScope = rememberCoroutineScope()
    Box {
        // The popup is composed only while isVisible is true, so it is removed as soon as that
        // turns false.
        if (state.isVisible) {
            TooltipPopup(
                positionProvider = positionProvider,
                state = state,
                scope = coroutineScope,
                focusable = focusable,
                tooltip = tooltip,
            )
        }
        TooltipContainer(
            persistent = persistent,
            state = state,
            modifier = modifier,
            content = content,
        )
    }
    // Keyed on state, so passing a new state object disposes the old effect and registers a fresh
    // one.
    DisposableEffect(key1 = state) {
        OnDisposeEffect(state = state)
    }
}

@Composable
fun AnimatedTooltip(
    positionProvider: PopupPositionProvider,
    tooltip: @Composable TooltipScope.() -> Unit,
    state: AnimatedTooltipState,
    modifier: Modifier = Modifier,
    focusable: Boolean = true,
    persistent: Boolean = true,
    content: @Composable () -> Unit,
) {
    val transitionState = state.transitionState
    // The transition animates toward the target of transitionState and feeds the alphaScale
    // modifier below.
    val transition = updateTransition(transitionState, label = "tooltip transition")
    val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Remembered so every recomposition hands the tooltip lambda the same scope instance.
    val scope = remember {
        object : TooltipScope {

        }
    }
    Tooltip(
        positionProvider = positionProvider,
        tooltip = {
            Box(modifier = Modifier.alphaScale(transition)) {
                tooltip(scope)
            }
        },
        state = state,
        persistent = persistent,
        focusable = focusable,
        modifier = modifier,
        content = {
            Box(modifier = Modifier.onGloballyPositioned(remember { PositionStateLambda(coordinates) })) {
                content()
            }
        }
    )
}

@Composable
fun TooltipPopup(
    positionProvider: PopupPositionProvider,
    state: TooltipState,
    scope: CoroutineScope,
    focusable: Boolean,
    tooltip: @Composable () -> Unit,
) {
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = {
            if (state.isVisible) {
                // The isVisible check skips the dismiss when the tooltip is already hidden.
                scope.launch { state.dismiss() }
            }
        },
        properties = PopupProperties(focusable = focusable)
    ) {
        Box(modifier = Modifier.semantics { testTag = "" }) {
            tooltip()
        }
    }
}

@Composable
fun TooltipContainer(
    persistent: Boolean,
    state: TooltipState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    rememberCoroutineScope()
    Box(modifier = modifier) {
        content()
    }
}
