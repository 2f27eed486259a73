/*
 * Builds the factory lambda that a composed modifier runs to produce a clickable whose clicks pass
 * through a debouncer. The debouncer and the interaction source are remembered, so they persist
 * across recompositions of the same element. The ripple comes from the current LocalIndication
 * only when withRipple is true.
 */
package app.ui.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.events.ClickDebouncer
import app.events.DebouncedClickHandler

internal fun clickableComposedModifier(
    withRipple: Boolean,
    enabled: Boolean,
    label: String?,
    role: Role?,
    onClick: () -> Unit,
): @Composable Modifier.() -> Modifier = {
    val scope: ClickDebouncer = remember { DebouncedClickHandler() }
    val indication = if (withRipple) LocalIndication.current else null
    val interactionSource = remember { MutableInteractionSource() }

    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = ScopedClickAction(scope, onClick)
    )
}
