package app.storage3

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow<Game> qui ne réémet que les jeux non null du flux amont. */
class FeedGameFlow(
    private val upstream: GameFlow
) : Flow<Game> {

    /**
     * Forwards only non-null games; nulls from upstream are discarded without any signal.
     */
    override suspend fun collect(collector: FlowCollector<Game>) {
        upstream.collect { g -> if (g != null) collector.emit(g) }
    }
}
