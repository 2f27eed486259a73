/*
 * Wraps a click callback so each call is handed to a ClickDebouncer's handleEvent instead of
 * running directly.
 */
package app.ui.compose

import app.events.ClickDebouncer

internal class ScopedClickAction(
    private val scope: ClickDebouncer,
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        scope.handleEvent {
            onClick()
        }
    }
}
