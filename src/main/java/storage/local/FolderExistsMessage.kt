/*
 * Builds a folder-exists log line, reading the storage's tag at each call.
 */
package storage.local

class FolderExistsMessage(val storage: GamesFragment) : () -> String {
    override fun invoke() = "${storage.tag} createBaseFolderIfRequired() : Folder exists"
}
