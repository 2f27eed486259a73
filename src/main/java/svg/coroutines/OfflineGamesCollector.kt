package svg.coroutines

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Collector for [SvgRepositoryImpl.fetchAllOfflineGames]: puts the saved offline games that are
 * missing from the emitted list in front of it, loading each one from the local database or,
 * failing that, from the API. Games that cannot be loaded are skipped.
 */
internal class OfflineGamesCollector(
    private val downstream: FlowCollector<List<Game>>,
    private val repository: SvgRepositoryImpl,
    private val authToken: String
) : FlowCollector<List<Game>> {

    override suspend fun emit(value: List<Game>) {
        // Runs once for every emitted list, so each new list re-reads all saved offline uuids.
        repository.sessionManager.getPreloadedGameIds().map { uuid ->
            try {
                // The local copy is preferred; the network is only used when no stored game is
                // found.
                val game = repository.localDataSource.getGameByUuidFlow(uuid).first()
                // A failed response or null body throws here; the catch turns it into a skipped
                // game. A fetched game is saved so the next emission finds it locally.
                game ?: repository.apiService.getGameByUuid(uuid, authToken).body()!!.data.also { fetched ->
                    repository.localDataSource.saveGame(fetched, authToken)
                }
            } catch (e: Exception) {
                // Catching Exception also catches cancellation, so a cancelled load yields null
                // instead of stopping.
                null
            }
        }.filterNotNull().filterNot { offlineGame ->
            value.contains(offlineGame)
        }.also { freshGames ->
            downstream.emit(freshGames + value)
        }
    }
}
