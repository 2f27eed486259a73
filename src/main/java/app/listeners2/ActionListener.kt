package app.listeners2

/**
 *
 * Represents a listener that defines an action to be executed
 * when a specific event occurs.
 *
 * Implementations of this function should specify the behavior
 * to be performed when the event is triggered.
 */
fun interface ActionListener {
    /**
     * Called with no arguments, so an implementation must read any event details it needs from its
     * own state.
     */
    fun onEvent()
}
