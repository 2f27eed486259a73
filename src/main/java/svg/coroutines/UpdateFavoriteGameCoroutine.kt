/*
 * Records a game's favorite flag. When the session's access token is non-empty, it first sends the
 * flag to the server as a one-item bulk request. Every path that finishes then writes the state
 * locally and emits one Unit. The local write uses the server's lastUpdatedAt when the response
 * confirms this game, and otherwise the caller's isLatest and name.
 */
package svg.coroutines

import com.syvalix.timepass.api.responses.bulkFavorite.request.BulkFavoriteRequest
import com.syvalix.timepass.api.responses.bulkFavorite.request.GameFavorite
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun updateFavoriteGameCoroutine(repository: SvgRepositoryImpl, gameUuid: String, isFavorite: Boolean, name: String, isLatest: Boolean): Flow<Unit> = flow {
    val userId = repository.sessionManager.getAccessToken()
    if (userId.length > 0) {
        val favorites = ArrayList<GameFavorite>()
        favorites.add(GameFavorite(gameUuid, isFavorite, name))
        try {
            val response = repository.apiService.bulkUpdateFavorites(BulkFavoriteRequest(favorites))
            val bulkFavoriteResponse = response.body()
            if (bulkFavoriteResponse != null) {
                val gameFavorite = bulkFavoriteResponse.updatedGameUuids.firstOrNull { it.gameId == gameUuid }
                if (gameFavorite != null) {
                    // Confirmed by the server: store its timestamp
                    repository.localDataSource.updateGameState(gameUuid, isFavorite, true, gameFavorite.lastUpdatedAt)
                } else {
                    // The game was not among the confirmed ids, so the caller's values are kept.
                    repository.localDataSource.updateGameState(gameUuid, isFavorite, isLatest, name)
                }
            } else {
                repository.localDataSource.updateGameState(gameUuid, isFavorite, isLatest, name)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the flow stops instead of writing locally.
            if (e is CancellationException) throw e
            repository.localDataSource.updateGameState(gameUuid, isFavorite, isLatest, name)
        }
        emit(Unit)
    } else {
        repository.localDataSource.updateGameState(gameUuid, isFavorite, isLatest, name)
        emit(Unit)
    }
}
