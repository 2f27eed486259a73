package storage.local

/**
 * State container for local storage operations.
 */
class StorageState {

    /**
     * Starts empty for every new state object; nothing here fills it.
     */
    val pendingFiles: ArrayList<GamesFragment> = ArrayList()

    val createdFolders =  HashSet<String>()
}
