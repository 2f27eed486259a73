package app.storage3

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow<Game> qui ne réémet que les jeux non null du flux amont.
 */
class CategoryGamesFlow(
    private val upstream: GameFlow
) : Flow<Game> {

    /**
     * Filters nulls from the upstream flow so collectors only ever receive non-null games; a null
     * game is dropped silently, not reported.
     */
    override suspend fun collect(collector: FlowCollector<Game>) {
        upstream.collect { g -> if (g != null) collector.emit(g) }
    }
}
