package app.membership.ui

// Forwards each invocation to the wrapped callback
class ActionWrapper(private val onClick: () -> Unit) : () -> Unit {

    /**
     * Invoking this calls the wrapped callback exactly once.
     */
    override fun invoke() {
        onClick()
    }
}
