/*
 * Supplies a lazily built log line of the handler's tag and setUpStorage() marker.
 */
package app.init

internal class LogSetUpStorageStart(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag + " setUpStorage() :"
    }
}
