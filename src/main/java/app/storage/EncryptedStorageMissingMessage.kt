/*
 * Supplies the log message used when encrypted storage support cannot be loaded.
 */
package app.storage

internal object EncryptedStorageMissingMessage : () -> String {
    override fun invoke() = "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found."
}
