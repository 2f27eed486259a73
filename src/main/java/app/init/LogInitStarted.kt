/*
 * Supplies a lazily built, tagged log line saying SDK initialisation started.
 */
package app.init

internal class LogInitStarted(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " initialiseSdk() : initialisation started"
    }
}
