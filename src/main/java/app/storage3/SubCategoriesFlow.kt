/*
 * For each change to a ParentGameDataRealm query, builds one Result titled categoryTitle from at
 * most the first six rows, loading each row's game from storage in the given language.
 */
package app.storage3

import io.realm.kotlin.notifications.ResultsChange
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.min
import kotlinx.coroutines.flow.first

class SubCategoriesFlow(
    private val upstream: Flow<ResultsChange<ParentGameDataRealm>>,
    private val categoryTitle: String,
    private val storage: RealmGameStorage,
    private val language: String
) : Flow<Result> {
    override suspend fun collect(collector: FlowCollector<Result>) {
        upstream.collect { change ->
            val games = mutableListOf<Game>()
            var categoryId = ""
            var templateId = 1

            val results = change.list
            // Ten rows give limit 6 and four give 4. An empty list emits a Result with no games,
            // an empty categoryId and templateId 1.
            val limit = min(results.size, 6)
            results.subList(0, limit).forEach { r ->
                categoryId = r.subCategoryId ?: ""
                templateId = r.templateId ?: 1
                val uuid = r.uuid
                if (uuid != null) {
                    // first() waits for the storage flow's first value. Rows without a uuid, or
                    // whose game comes back null, are left out.
                    storage.getGame(uuid, language).first()?.let { games.add(it) }
                }
            }
            collector.emit(
                Result(games, categoryTitle, categoryId, null, templateId)
            )
        }
    }
}
