package repository

class TournamentByIdFetcher(
    private val repository: TimepassRepository,
    private val tournamentId: String,
) {
    /**
     * Fixed to the first page of ten results, filtered by tournamentId.
     */
    suspend fun fetch() = repository.api.getTournaments(
      page = 1,
      perPage = 10,
      tournamentId = tournamentId,
    )
}
