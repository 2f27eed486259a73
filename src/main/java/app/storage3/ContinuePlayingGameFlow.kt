package app.storage3

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<Game> qui ne réémet que les jeux non null du flux amont.
 */
class ContinuePlayingGameFlow(
    private val upstream: GameFlow
) : Flow<Game> {

    /**
     * Drops null games from upstream so only resolved games reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<Game>) {
        upstream.collect { g -> if (g != null) collector.emit(g) }
    }
}
