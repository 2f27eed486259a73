/*
 * Fetches a tournament by id through the paged list call, always asking for page 1 with size 10.
 */
package repository

class TournamentByIdFetcher(
    private val repository: TimepassRepository,
    private val tournamentId: String,
) {
    suspend fun fetch() = repository.api.getTournaments(
      pageNumber = 1,
      pageSize = 10,
      tournamentId = tournamentId,
    )
}
