/*
 * Wraps a flow of loading states and maps each value to a pair of counts: the size of the friend
 * list and the request count that travels with it. A private collector does the mapping as each
 * upstream value arrives and forwards the result downstream.
 */
package app.friends2

import app.ui.compose.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FriendCountsFlow(private val source: Flow<UiState<Pair<List<Any>, Int>>?>) :
    Flow<Pair<Int, Int>?> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>?>) {
        source.collect(FriendCountsCollector(collector))
    }

    private class FriendCountsCollector(private val collector: FlowCollector<Pair<Int, Int>?>) :
        FlowCollector<UiState<Pair<List<Any>, Int>>?> {
        override suspend fun emit(value: UiState<Pair<List<Any>, Int>>?) {
            // Any non-success state, or null, emits null, so no earlier counts linger; for
            // example, a success holding three friends and 5 gives (3, 5).
            val pair = if (value is UiState.SuccessState) {
                val (friends, requestsCount) = value.data
                Pair(first = friends.size, second = requestsCount)
            } else {
                null
            }

            collector.emit(pair)
        }
    }
}
