/*
 * Builds a paged response for one category from each Realm results change. Every change re-slices
 * the current rows by page, looks up the stored game for each row's uuid in the given language and
 * emits a fresh response, so collectors get a new page whenever the underlying rows change.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.Result
import com.syvalix.timepass.api.responses.gamesInEachCategory.GamesInEachCategoryResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class GamesInEachCategoryFlow(private val source: Flow<ResultsChange<ParentGameDataRealm>>
                              , private val storage: RealmGameStorage, private val page: Int, private val category: String
                              ,private val language : String
): Flow<GamesInEachCategoryResponse>{
    override suspend fun collect(collector: FlowCollector<GamesInEachCategoryResponse>) {
        source.collect{
            val totalGames = it.list.size
            // The third value is a half-open index range into the current rows; the other two pass
            // straight into the response.
            val(skipNum,pages,d) = storage.computePage(page, it.list.size)
            val list = mutableListOf<Game>()
            // These defaults survive only when the page is empty, giving an empty subcategory name
            // and rank 1.
            var subCategoryName = ""
            var rank = 1
            it.list.subList(d.first, d.second).forEach {dr->
                subCategoryName = dr.subCategory ?: ""
                rank = dr.templateId ?: 1
                val uuid = dr.uuid
                if(uuid != null){
                 // Takes the stored game for this uuid and language; a uuid with no stored game
                 // is dropped rather than suspending the page.
                 storage.getGame(uuid,language).first()?.let{
                     list.add(it)
                 }
                }
             }

                 val result = Result(list,subCategoryName,category, null, rank)
                 // totalGames counts every row in the change, not just this page.
                 val categoryGamesResponse  = GamesInEachCategoryResponse(totalGames,page,pages,result,skipNum)
                 collector.emit(categoryGamesResponse)


        }
    }

}
