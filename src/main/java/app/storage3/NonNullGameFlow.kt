/*
 * Re-emits the games from a GameFlow but skips its null emissions, so collectors receive only
 * games that were found and mapped.
 */
package app.storage3

import com.syvalix.timepass.api.models.Game
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullGameFlow(
    private val upstream: GameFlow
) : Flow<Game> {
    override suspend fun collect(collector: FlowCollector<Game>) {
        upstream.collect { game ->
            game?.let { collector.emit(it) }
        }
    }
}
