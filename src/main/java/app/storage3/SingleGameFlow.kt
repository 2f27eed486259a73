/*
 * For every single-object Realm change, emits the contained GameObject mapped to a Game, or null
 * when the change holds no object.
 */
package app.storage3

import io.realm.kotlin.notifications.SingleQueryChange
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingleGameFlow(
    private val upstream: Flow<SingleQueryChange<GameObject>>
) : Flow<Game?> {
    override suspend fun collect(collector: FlowCollector<Game?>) {
        upstream.collect { change ->
            collector.emit(change.obj?.let { GameObjectMapper.toGame(it) })
        }
    }
}
