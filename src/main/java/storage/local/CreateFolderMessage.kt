/*
 * Builds a base-folder creation log line, reading the storage's tag on each invocation.
 */
package storage.local

class CreateFolderMessage(val storage: GamesFragment) : () -> String {
    override fun invoke() = "${storage.tag} createBaseFolderIfRequired() : Creating base folder"
}
