/*
 * Turns each change to a live set of favorite-update records into one page of saved games. Every
 * collect wraps the downstream collector in a fresh Collector and hands it to the upstream flow,
 * so each upstream change produces one AllSavedGamesResponse. For a change, the page slice comes
 * from RealmGameStorage.computePage, and each favorite uuid in that slice is resolved to a game
 * through storage.getGame before the page is emitted.
 */
package app.storage3

import io.realm.kotlin.notifications.ResultsChange
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class AllSavedGamesFlow internal constructor(
    private val upstream: Flow<ResultsChange<FavoriteUpdateObject>>,
    private val storage: RealmGameStorage,
    private val page: Int,
    private val language: String
) : Flow<AllSavedGamesResponse> {
    override suspend fun collect(collector: FlowCollector<AllSavedGamesResponse>) {
        upstream.collect(
            Collector(collector, storage, page, language)
        )
    }

    private class Collector(
        private val collector: FlowCollector<AllSavedGamesResponse>,
        private val storage: RealmGameStorage,
        private val page: Int,
        private val language: String
    ) : FlowCollector<ResultsChange<FavoriteUpdateObject>> {
        override suspend fun emit(value: ResultsChange<FavoriteUpdateObject>) {
            val list = value.list

            // totalCount counts every record in the change, favorite or not, so a page can hold
            // fewer results than its slice.
            val totalCount = list.size

            val (totalPages, hasNext, pageRange) =
                storage.computePage(page, totalCount)

            val results = mutableListOf<Result>()
            // The subList end index is exclusive; records flagged false or null, or without a
            // uuid, are skipped after slicing.
            for (fav in list.subList(
                pageRange.first.toInt(),
                pageRange.second.toInt()
            )) {
                if (fav.isFavorite == true) {
                    val uuid = fav.uuid ?: continue
                    // The first emitted game is added to the page results.
                    storage.getGame(uuid, language).first { results.add(Result(null, null, null, it)) }
                }
            }
            collector.emit(
                AllSavedGamesResponse(
                    totalCount,
                    page,
                    hasNext,
                    results,
                    totalPages,
                    null
                )
            )
        }
    }
}
