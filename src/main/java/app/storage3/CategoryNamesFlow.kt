package app.storage3

import ay.b_2
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryNamesFlow(
    private val upstream: Flow<b_2<ParentGameDataRealm>>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { change ->
            collector.emit(change.a().mapNotNull { it.subCategory })
        }
    }
}
