package app.storage3

import io.realm.kotlin.notifications.ResultsChange
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.gameFeed.GameFeedResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Produit une réponse de feed **paginée** depuis un Flow paginé de ParentGameDataRealm.
 * - Fait le paging (sous-liste de la page)
 * - Résout chaque uuid -> Game via le storage (suspend)
 * - Ajoute en fin l’expérience "reels" (getFeedExperiment(...).firstOrNull())
 * - Calcule la pagination via computePage(...)
 */
class FeedPageFlow(
    private val upstream: Flow<ResultsChange<ParentGameDataRealm>>,
    private val storage: RealmGameStorage,
    private val page: Int,
    private val tag: String
) : Flow<GameFeedResponse> {

    /**
     * Each upstream page emission produces one feed response, computed from that emission's items
     * alone.
     */
    override suspend fun collect(collector: FlowCollector<GameFeedResponse>) {
        upstream.collect(object : FlowCollector<ResultsChange<ParentGameDataRealm>> {
            override suspend fun emit(value: ResultsChange<ParentGameDataRealm>) {
                // Paging local
                val paging = storage.computePage(page,
                    value.list.size
                )

                // Résolution uuid -> Game (suspend)
                val games = mutableListOf<Game>()
                // Slice bounds come from computePage, so subList fails if they fall outside the
                // item count.
                val res = value.list.subList(paging.third.first, paging.third.second)
                res.forEach { u ->
                    val uuid = u.uuid
                    // Items with a null uuid are skipped, and games that resolve to null are
                    // dropped, so games may be fewer than the slice size.
                    if (uuid != null) {
                        FeedGameFlow(storage.getGame(uuid, tag)).collect { game ->
                                games += game
                        }
                    }
                }

                // Dernier élément: expérience active (ou null)
                val experiment = storage.getFeedExperiment("reels").firstOrNull()

                // Réponse paginée
                val response = GameFeedResponse(
                    value.list.size,
                    page,
                    paging.second,
                    games,
                    paging.first,
                    experiment
                )
                collector.emit(response)
            }
        })
    }
}
