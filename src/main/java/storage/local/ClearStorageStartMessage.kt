/*
 * Function object returning a fixed log message that clearEncryptedStorage() will clear storage.
 */
package storage.local

object ClearStorageStartMessage : () -> String {
    override fun invoke() = "Core_StorageUtils clearEncryptedStorage(): will clear storage"
}
