package callbacks

import ko.Event

/**
 * Interface for handling events.
 */
interface EventHandler {

    /**
     * Handle an event.
     * @param event Event to handle.
     */
    fun handle(event: Event)
}
