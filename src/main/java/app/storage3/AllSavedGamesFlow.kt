package app.storage3

import ay.b_2
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames.AllSavedGamesResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.FavoriteUpdateObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Turns each upstream change of favorite records into one page of saved games for the given page
 * and language.
 */
class AllSavedGamesFlow internal constructor(
    private val upstream: Flow<b_2<FavoriteUpdateObject>>,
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
    ) : FlowCollector<b_2<FavoriteUpdateObject>> {
        override suspend fun emit(value: b_2<FavoriteUpdateObject>) {
            val list = value.a()

            // The total counts every record, favorite or not, so pages are cut before filtering.
            val totalCount = list.size

            // The page range bounds the sublist below; it must lie within 0..totalCount or subList
            // throws.
            val (totalPages, hasNext, pageRange) =
                storage.computePage(page, totalCount)

            val results = mutableListOf<Result>()
            for (fav in list.subList(
                pageRange.first.toInt(),
                pageRange.second.toInt()
            )) {
                // Records in range that are not favorites are skipped, so a page can hold fewer
                // results than its size.
                if (fav.favorite == true) {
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
