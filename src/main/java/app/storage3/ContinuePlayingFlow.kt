/*
 * Turns each Realm results change of GameUpdateObject into one ContinuePlayingResponse for a
 * single page. The outer flow wraps the downstream collector in a private collector. That
 * collector gets the index range from RealmGameStorage.computePage, resolves each uuid in that
 * slice to a Game through getGame, and emits a rebuilt response. Each upstream change yields a new
 * response, so the page follows the stored list as it changes.
 */
package app.storage3

import io.realm.kotlin.notifications.ResultsChange
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.continuePlaying.response.ContinuePlayingResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Émet directement ContinuePlayingResponse (pagination “continue playing”).
 * On collecte la page de GameUpdateObject, on résout les jeux (getGame),
 * puis on applique le calcul de pagination via RealmGameStorage.
 */
class ContinuePlayingFlow(
    private val upstream: Flow<ResultsChange<GameUpdateObject>>,
    private val storage: RealmGameStorage,
    private val page: Int,
    private val tag: String
) : Flow<ContinuePlayingResponse> {

    override suspend fun collect(collector: FlowCollector<ContinuePlayingResponse>) {
        upstream.collect(
            ContinuePlayingCollector(
                result = collector,
                storage = storage,
                page = page,
                tag = tag
            )
        )
    }

    private class ContinuePlayingCollector(
        private val result: FlowCollector<ContinuePlayingResponse>,
        private val storage: RealmGameStorage,
        private val page: Int,
        private val tag: String
    ) : FlowCollector<ResultsChange<GameUpdateObject>> {

        override suspend fun emit(value: ResultsChange<GameUpdateObject>) {
            val pageSize = value.list.size
            val paging =
                storage.computePage(page, pageSize)

            val games = mutableListOf<Game>()
            // paging.third holds the start and exclusive end indices of the slice; subList throws
            // IndexOutOfBoundsException if they fall outside the list.
            val res = value.list.subList(paging.third.first, paging.third.second)

            // Map uuid -> Game via le storage (suspend) => collect
            for (u in res) {
                val uuid = u.uuid
                // Rows without a uuid are skipped, so a page can hold fewer games than its slice.
                if (uuid != null) {
                    // Each game flow is fully collected before the next uuid, which keeps games in
                    // slice order; null games are dropped by the wrapper.
                    ContinuePlayingGameFlow(storage.getGame(uuid, tag))
                        .collect { g -> games.add(g) }
                }
            }

            // On reconstruit la réponse paginée
            val response = ContinuePlayingResponse(
                value.list.size,
                page,
                paging.second,
                games,
                paging.first
            )
            result.emit(response)
        }
    }
}
