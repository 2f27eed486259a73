package repository

class SimilarGamesFetcher(
    private val repository: TimepassRepository,
    private val gameId: String,
    private val category: String,
) {

    /**
     * Similar games are requested as neighbors of gameId within the given category.
     */
    suspend fun fetch() = repository.api.getNeighborGames(
      gameId = gameId,
      category = category,
    )
}
