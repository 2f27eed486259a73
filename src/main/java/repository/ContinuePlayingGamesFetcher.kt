package repository

class ContinuePlayingGamesFetcher(
    private val repository: TimepassRepository,
    private val query: String,
) {
    /**
     * The query string is sent as the language parameter; it is passed through unchanged.
     */
    suspend fun fetch() = repository.api.getRecentlyPlayedGames(
        language = query,
    )
}
