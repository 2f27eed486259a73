/*
 * Supplies a tagged log line saying an SDK instance was rejected because the instance count limit
 * was reached, with its app id.
 */
package app.init

import model.SdkInstance

internal class LogMaxInstanceReached(private val handler: InitialisationHandler, private val config: SdkInstance) :
    () -> String {
    override fun invoke(): String {
        return "${handler.tag} initialiseSdk() : Max instance count reached, rejecting instance. App-id: ${config.appConfig.appId}"
    }
}
