/*
 * Supplies a lazily built, tagged log line naming loadConfigurationFromDisk().
 */
package app.init

internal class LogLoadConfigEnd(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return handler.tag+ " loadConfigurationFromDisk() "
    }
}
