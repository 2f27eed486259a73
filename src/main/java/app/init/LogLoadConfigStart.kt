/*
 * Supplies a lazily built, tagged log line naming loadConfigurationFromDisk(); its text matches
 * LogLoadConfigEnd.
 */
package app.init

internal class LogLoadConfigStart(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " loadConfigurationFromDisk() "
    }
}
