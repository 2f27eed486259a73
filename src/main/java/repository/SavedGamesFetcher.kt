package repository

class SavedGamesFetcher(
    private val repository: TimepassRepository,
    private val userId: String,
) {
    /**
     * The value given at construction is sent as the language of the favourites list.
     */
    suspend fun fetch() = repository.api.getFavoriteGames(
      language = userId,
    )
}
