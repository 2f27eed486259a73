package app.faq

import app.callback.b0_2

/**
 * Runs d() on the callback when there is one. A null callback makes this a no-op.
 */
class DismissAction(private val callback: b0_2?) : Function0<Unit> {
    override fun invoke() {
        callback?.d() ?: Unit
    }
}
