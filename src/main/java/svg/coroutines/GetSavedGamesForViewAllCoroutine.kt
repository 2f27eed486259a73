/*
 * Streams one page of saved games, preferring the remote API and falling back to locally stored
 * games when the response has no body or the call throws.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun getSavedGamesForViewAllCoroutine(repository: SvgRepositoryImpl, page: Int, sortKey: String): Flow<AllSavedGamesResponse> = flow {
    try {
        val response = repository.apiService.getFavoriteGamesPage(page, sortKey)
        val allSavedGamesResponse = response.body()
        if (allSavedGamesResponse != null) {
            emit(allSavedGamesResponse)
            // Caching happens after emitting, so the collector receives remote data before the
            // local write runs.
            repository.localDataSource.saveAllSavedGames(allSavedGamesResponse, sortKey)
        } else {
            // No remote body: serve the locally stored saved games instead
            emitAll(repository.localDataSource.getAllSavedGames(page, sortKey))
        }
    } catch (e: Exception) {
        emitAll(repository.localDataSource.getAllSavedGames(page, sortKey))
    }
}
