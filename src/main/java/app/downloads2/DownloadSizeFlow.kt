/*
 * Exposes one key's value from a map StateFlow as a flow, emitting null whenever the map lacks
 * that key.
 */
package app.downloads2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class DownloadSizeFlow(
    private val source: StateFlow<Map<String, Long>>,
    private val key: String
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect { map ->
            collector.emit(map[key])
        }
    }
}
