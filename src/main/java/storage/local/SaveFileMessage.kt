/*
 * Builds a saveFile() log prefix from the storage's tag, ending in ": ".
 */
package storage.local

class SaveFileMessage(val storage: GamesFragment) : () -> String {
    override fun invoke() = "${storage.tag} saveFile() : "
}
