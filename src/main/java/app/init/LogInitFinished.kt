/*
 * Supplies a lazily built log line of the handler's tag and initialiseSdk() marker.
 */
package app.init

internal class LogInitFinished(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " initialiseSdk() : "
    }
}
