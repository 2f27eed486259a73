/*
 * Supplies a tagged log line with the SDK version, read from StorageHelper only when the text is
 * built.
 */
package app.init

import utils.StorageHelper

internal class LogSdkVersion(private val handler: InitialisationHandler) : () -> String {
    override fun invoke(): String {
        return "${handler.tag} initialiseSdk() : SDK version : ${StorageHelper.sdkVersion()}"
    }
}
