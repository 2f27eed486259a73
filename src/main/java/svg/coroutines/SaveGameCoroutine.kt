/*
 * Stores a game for a user locally, then emits one Unit signalling completion.
 */
package svg.coroutines

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun saveGameCoroutine(repository: SvgRepositoryImpl, game: Game, userId: String): Flow<Unit> = flow {
    repository.localDataSource.saveGame(game, userId)
    emit(Unit)
}
