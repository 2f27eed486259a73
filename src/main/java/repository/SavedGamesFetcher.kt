package repository

class SavedGamesFetcher(
    private val repository: TimepassRepository,
    private val userId: String,
) {
    /**
     * Favorites are looked up by the userId given at construction.
     */
    suspend fun fetch() = repository.api.getFavoriteGames(
      userId = userId,
    )
}
