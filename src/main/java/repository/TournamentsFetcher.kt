package repository

/**
 * Holds one set of status flags and a search term; each fetch reuses them unchanged.
 */
class TournamentsFetcher(
    private val repository: TimepassRepository,
    private val upcoming: Boolean,
    private val live: Boolean,
    private val ended: Boolean,
    private val search: String,
) {
    // The leading parameters are left at the API's default values.
    suspend fun fetch() = repository.api.getTournamentsByStatus(
      active = live,
      upcoming = upcoming,
      completed = ended,
      language = search,
    )
}
