package app.events

// Forwards an id and its finish callback to the wrapped function.
internal class FinishCallbackInvoker(
    private val function: (String, (String) -> Unit) -> Unit
) : (String, (String) -> Unit) -> Unit {

    /**
     * The callback is passed on unchanged; this class never calls it itself.
     */
    override fun invoke(id: String, onFinish: (String) -> Unit) {
        function(id, onFinish)
    }
}
