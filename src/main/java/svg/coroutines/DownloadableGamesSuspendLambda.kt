/*
 * Loads downloadable games from the API, caches them under the query string and emits them,
 * falling back to a locally stored page when the body is null or the request throws.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.OfflineGamesResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<OfflineGamesResponse>.DownloadableGamesSuspendLambda(
    repository: SvgRepositoryImpl,
    categoryId: Int,
    query: String
) {
    try {

        // categoryId is sent as the page number and query as the language.
        val api = repository.apiService.getOfflineGames(
            pageNumber = categoryId, language = query

        )

        val response = api.body()
        if (response != null) {
            repository.localDataSource.saveOfflineGames(response, query)

            emit(response)
        } else {
            // No body from the server: fall back to the locally stored games
            emitAll(repository.localDataSource.getFavoriteGamesPage(categoryId, query))
        }
    } catch (exception: Exception) {

        emitAll(repository.localDataSource.getFavoriteGamesPage(categoryId, query))
    }

}
