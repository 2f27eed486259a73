/*
 * Collects the source flow of game lists with an OfflineGamesCollector, which passes each list
 * downstream with any preloaded offline games missing from it placed in front.
 */
package svg.coroutines

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Body of the transform in [SvgRepositoryImpl.fetchAllOfflineGames]. */
internal class FetchAllOfflineGamesCoroutine(
    private val downstream: FlowCollector<List<Game>>,
    private val source: Flow<List<Game>>,
    private val repository: SvgRepositoryImpl,
    private val authToken: String
) {
    suspend fun run() {
        source.collect(OfflineGamesCollector(downstream, repository, authToken))
    }
}
