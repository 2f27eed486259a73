/*
 * Contract for handing a click action to a handler that decides whether to run it.
 */
package app.events

internal interface ClickDebouncer {

    fun handleEvent(event: () -> Unit)
}
