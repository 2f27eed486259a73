/*
 * Loads the encrypted storage handler by reflection on first access and caches it, or null after
 * logging when loading fails.
 */
package app.storage

import app.threading.Logger2
import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler

internal object EncryptedStorageProvider {
    val handler by lazy {
        try {
            val className = "com.moengage.core.storage.encrypted.internal.EncryptedStorageHandlerImpl"
            Class.forName(className).newInstance() as EncryptedStorageHandler
        } catch (t: Throwable) {
            Logger2.log(3, message = EncryptedStorageMissingMessage)
            null
        }
    }
}
