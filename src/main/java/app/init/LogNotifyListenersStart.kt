/*
 * Supplies a lazily built, tagged log line saying initialisation listeners will be notified.
 */
package app.init

internal class LogNotifyListenersStart(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " onSdkInitialised(): will notify listeners"
    }
}
