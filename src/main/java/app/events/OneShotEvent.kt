package app.events

// Wraps content that should be handled only once.
class OneShotEvent<out T : Any>(
    private val content: T
) {
    private var handled = false

    /**
     * Only the first call returns the content. Every later call returns null.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
