/*
 * Supplies a lazily built log line of the handler's tag and onSdkInitialised() marker.
 */
package app.init

internal class LogSdkInitialisedEnd(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " onSdkInitialised() : "
    }
}
