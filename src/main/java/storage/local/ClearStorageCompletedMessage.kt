/*
 * Function object that returns a fixed log message announcing clearEncryptedStorage() completion.
 */
package storage.local

object ClearStorageCompletedMessage : () -> String {
    override fun invoke() = "Core_StorageUtils clearEncryptedStorage(): completed"
}
