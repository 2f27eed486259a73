/*
 * Function object returning a fixed clearEncryptedStorage() log prefix that ends in ": ".
 */
package storage.local

object ClearStorageErrorMessage : () -> String {
    override fun invoke() = "Core_StorageUtils clearEncryptedStorage(): "
}
