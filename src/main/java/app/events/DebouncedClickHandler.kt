package app.events

// Runs the event only when at least 300 ms have passed since the previous call.
internal class DebouncedClickHandler : ClickDebouncer {
    private var lastEventTime = 0L

    override fun handleEvent(event: () -> Unit) {
        if (System.currentTimeMillis() - lastEventTime >= 300L) {
            event.invoke()
        }
        // This runs even when the event was skipped. Taps less than 300 ms apart keep suppressing
        // each other until a 300 ms pause.
        lastEventTime = System.currentTimeMillis()
    }
}
