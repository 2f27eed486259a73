/*
 * Turns each emitted list of favourite subcategory names into one paged response. For each name on
 * the requested page it queries favourite-category parent rows in the given language, ordered by
 * rank, and takes the first value of a SubCategoriesFlow built on them. Every new source emission
 * rebuilds and emits a full response.
 */
package app.storage3

import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.categoryGamesOnFavorite.CategoryGamesOnFavoriteResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FavoriteCategoryGamesFlow(private val source: Flow<List<String>>,
                                private val storage: RealmGameStorage,
                                private val page: Int,
                                private val language: String
): Flow<CategoryGamesOnFavoriteResponse>{
    override suspend fun collect(collector: FlowCollector<CategoryGamesOnFavoriteResponse>) {
        source.collect{source->
            val list = mutableListOf<Result>()
            // Only the third value picks rows, as a half-open index range: a range of (10, 20)
            // takes names 10 through 19.
            val (skip, hasMore, range) = storage.computePage(page,source.size)
            source.subList(range.first,range.second).forEach {favCategory->
                val query = "category = 'favorite' AND subCategory = $0 AND language = $1"
                val gins = storage.realm.query(ParentGameDataRealm::class,query,favCategory,language).sort("rank", Sort.ASCENDING).asFlow()
                // first() takes a single snapshot per subcategory, so later row changes re-emit
                // nothing; only a new source list does.
                list.add(SubCategoriesFlow(gins, favCategory, storage, language).first())
            }
            val categoryGamesOnFavoriteResponse = CategoryGamesOnFavoriteResponse(
                source.size,page,hasMore,list, skip
            )
            collector.emit(categoryGamesOnFavoriteResponse)
        }
    }

}
