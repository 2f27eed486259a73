/*
 * Produces a paged offline-games response from each Realm change of game objects. For each uuid on
 * the page it waits for the first non-null stored game and adds it, then emits the page.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.OfflineGamesResponse
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class OfflineGamesFlow2(private val source : Flow<ResultsChange<GameObject>>, private val storage: RealmGameStorage,
                       private val page : Int
): Flow<OfflineGamesResponse>{
        override suspend fun collect(collector: FlowCollector<OfflineGamesResponse>) {
            source.collect{
                val totalGames = it.list.size
                // The third value is the half-open index range of rows for this page.
                val(skipNum,pages,d) = storage.computePage(page, it.list.size)
                val list = mutableListOf<Game>()
                    it.list.subList(d.first, d.second).forEach {dr ->
                    val uuid = dr.uuid
                    if (uuid != null){
                           // list.add on a mutable list returns true, so first accepts the first
                           // non-null game and stops collecting.
                           DownloadableGameFlow(storage.getGameByUuidFlow(uuid)).first{ game->
                            list.add(game)
                        }
                    }
                }
                // Rows without a uuid are skipped, so the list can be shorter than the page.
                val onlineGamesResponse = OfflineGamesResponse(totalGames,page,pages,list,skipNum)
                collector.emit(onlineGamesResponse)
            }
        }

}
