/*
 * Wraps a flow of nullable games and re-emits only the non-null ones, so its collectors never
 * receive null.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadableGameFlow(private val source: Flow<Game?>) :Flow<Game>{
    override suspend fun collect(collector: FlowCollector<Game>) {
        source.collect{it->
            if(it!=null){
                collector.emit(it)
            }
        }
    }

}
