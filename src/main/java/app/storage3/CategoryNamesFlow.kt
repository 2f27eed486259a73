/*
 * Turns each Realm results change for ParentGameDataRealm rows into the list of their subCategory
 * values, in result order, dropping nulls but keeping duplicates.
 */
package app.storage3

import io.realm.kotlin.notifications.ResultsChange
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ParentGameDataRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryNamesFlow(
    private val upstream: Flow<ResultsChange<ParentGameDataRealm>>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { change ->
            collector.emit(change.list.mapNotNull { it.subCategory })
        }
    }
}
