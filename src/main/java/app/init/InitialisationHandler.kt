/*
 * Clears encrypted storage for one SDK instance when storage encryption is disabled. It logs
 * through that instance's logger when the clear starts, completes or fails. The Log* message
 * classes in this package read the tag declared here.
 */
package app.init

import android.content.Context
import storage.local.ClearStorageErrorMessage
import storage.local.ClearStorageCompletedMessage
import storage.local.ClearStorageStartMessage
import storage.local.StorageUtils
import model.SdkInstance

internal class InitialisationHandler {
    /**
     * Prefix for the log lines written here and for those built by the Log* message classes, which
     * read it through their handler.
     */
    internal val tag = "Core_InitialisationHandler"

    @PublishedApi
    internal val lock = Any()

    internal fun setUpStorage(context: Context, sdkInstance: SdkInstance) {
        val localLogger=sdkInstance.logger
        localLogger.log { tag + " onStorageEncryptionDisabled() : Storage Encryption is disabled, will clear the encrypted data" }
        try {
            localLogger.log(message = ClearStorageStartMessage)
            // Preferences are cleared before the database is deleted. A Throwable from either step
            // skips the completion log and is logged at level 1 instead.
            StorageUtils.clearEncryptedPreferences(context, sdkInstance)
            StorageUtils.deleteEncryptedDatabase(context, sdkInstance)
            localLogger.log(message = ClearStorageCompletedMessage)
        } catch (throwable: Throwable) {
            localLogger.log(1, throwable, ClearStorageErrorMessage)
        }
    }
}
