/*
 * Turns an optional dialog callback into a no-argument function that calls onDismiss and does
 * nothing when the callback is null.
 */
package app.ui.challenges

import app.ui.callback.DialogCallback
import kotlin.jvm.functions.Function0

class DismissCallbackInvoker(
    private val callback: DialogCallback?
) : Function0<Unit> {

    override fun invoke() {
        callback?.onDismiss()
    }
}
