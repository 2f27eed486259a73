/*
 * Callback that does nothing; NO_OP is one shared instance to reuse.
 */
package app.friends.profile

class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val NO_OP = NoOpAction()
    }
}
