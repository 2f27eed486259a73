package repository

class SimilarGamesFetcher(
    private val repository: TimepassRepository,
    private val gameId: String,
    private val category: String,
) {

    /**
     * Similar games are requested as neighbors of gameId, in the language given as category.
     */
    suspend fun fetch() = repository.api.getNeighborGames(
      gameId = gameId,
      language = category,
    )
}
