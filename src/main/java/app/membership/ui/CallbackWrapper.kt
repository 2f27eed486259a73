package app.membership.ui

// Forwards each invocation to the wrapped callback
class CallbackWrapper(private val onClick: () -> Unit) : () -> Unit {

    /**
     * Invoking this calls the wrapped callback exactly once.
     */
    override fun invoke() {
        onClick()
    }
}
