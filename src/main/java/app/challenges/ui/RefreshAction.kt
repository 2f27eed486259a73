package app.challenges.ui

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Adapts the receiver's refresh() into a no-argument callback.
 */
class RefreshAction(val receiver: x8.c_2<*>) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
