/*
 * Supplies a lazily built, tagged log line saying initialisation listeners are being notified.
 */
package app.init

internal class LogNotifyingListeners(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " onSdkInitialised() : Notifying initialisation listeners"
    }
}
