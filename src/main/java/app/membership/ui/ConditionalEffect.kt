/*
 * When enabled, wraps the action in a CallbackWrapper and passes it to effectHandler.handleEvent;
 * when disabled, invoking it does nothing.
 */
package app.membership.ui

import app.events.ClickDebouncer
import kotlin.Unit

internal class ConditionalEffect(
    private val enabled: Boolean,
    private val effectHandler: ClickDebouncer,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            effectHandler.handleEvent(CallbackWrapper(action))
        }
    }
}
