package app.challenges.ui

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Same behaviour as RefreshAction: the callback just calls refresh().
 */
class RetryAction2(val receiver: x8.c_2<*>) : Function0<Unit> {
    override fun invoke() {
        receiver.refresh()
    }
}
