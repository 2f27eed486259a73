/*
 * Offers two clickable modifiers. clickableSingle sends clicks through the debounced factory and
 * can show a ripple. clickableNoRipple attaches a plain clickable with no indication and no
 * debouncing.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableSingle(
    withRipple: Boolean = true,
    onClick: () -> Unit
): Modifier = composed(
    factory = clickableComposedModifier(
        withRipple = withRipple,
        enabled = true,
        label = null,
        role = null,
        onClick = onClick
    )
)
fun Modifier.clickableNoRipple(
    onClick: () -> Unit
): Modifier = composed {
    // It is remembered per composed element, so press state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
