/*
 * Turns a stream of id-to-text maps into a stream of the text for one resource id, emitting the
 * fallback whenever the id is absent. Each upstream emission produces exactly one downstream
 * emission, so an unchanged value can repeat when other keys change.
 */
package app.belbezo.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SelectedResourceFlow(
    upstream: StateFlow<Map<Int, String>>,
    private val resourceId: Int,
    private val fallback: String,
) : Flow<String> {

    /**
     * Stored as a plain Flow; only collect is needed.
     */
    private val upstream: Flow<Map<Int, String>> = upstream

    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream emissions are passed to the wrapper collector one by one, in order.
        upstream.collect(SelectedResourceCollector(collector, resourceId, fallback))
    }

    private class SelectedResourceCollector(
        private val collector: FlowCollector<String>,
        private val resourceId: Int,
        private val fallback: String,
    ) : FlowCollector<Map<Int, String>> {
        override suspend fun emit(value: Map<Int, String>) {
            // A missing key maps to fallback.
            collector.emit(value[resourceId] ?: fallback)
        }
    }
}
