/*
 * Supplies a log line, built only when invoked, showing the SDK instance's configuration after the
 * handler's tag.
 */
package app.init

import model.SdkInstance

internal class LogConfig(private val handler: InitialisationHandler, private val config: SdkInstance) :
    () -> String {
    override fun invoke(): String {
        return "${handler.tag} initialiseSdk() : Config: ${config.configuration}"
    }
}
