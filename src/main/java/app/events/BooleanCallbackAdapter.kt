package app.events

/**
 * Forwards a Boolean result to the wrapped (Boolean) -> Unit callback.
 */
class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // The value is passed through unchanged.
        callback.invoke(value)
    }
}
