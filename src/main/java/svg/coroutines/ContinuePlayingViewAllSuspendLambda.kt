/*
 * Emits one page of recently played games from the API when a non-empty access token is stored;
 * otherwise, on an empty body or on any exception, it emits the locally saved page.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<ContinuePlayingResponse>.ContinuePlayingViewAllSuspendLambda(
    repository: SvgRepositoryImpl,
    page: Int,
    token: String
) {
    try {
        val accessToken = repository.sessionManager.getAccessToken()
        if (accessToken.length > 0) {
            val response =
                repository.apiService.getRecentlyPlayedGamesPage(page, token).body()

            if (response != null) {
                // Emitting before caching means a failure in saveContinuePlaying reaches the
                // catch, so collectors then receive the saved page as well.
                emit(response)
                repository.localDataSource.saveContinuePlaying(response, token)
            } else {
                // No body from the server: fall back to the locally stored games
                emitAll(repository.localDataSource.getContinuePlayingGames(page, token))
            }
        } else {
            emitAll(repository.localDataSource.getContinuePlayingGames(page, token))
        }
    } catch (exception: Exception) {
        emitAll(repository.localDataSource.getContinuePlayingGames(page, token))
    }
}
