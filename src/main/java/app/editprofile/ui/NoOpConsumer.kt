package app.editprofile.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

// Accepts a value and ignores it
object NoOpConsumer : Function1<o2.w_2, Unit> {
    /**
     * Discards its argument, for callers that require a callback but have nothing to do.
     */
    override fun invoke(it: o2.w_2) {}
}
