/*
 * An Int callback that ignores every value it receives.
 */
package app.ui.challenges

internal object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) {
        /* no-op */
    }
}
