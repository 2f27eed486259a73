/*
 * Emits, for each upstream single-object Realm change, the contained GameObject converted to a
 * Game by GameObjectMapper. When the change holds no object it emits null instead, so every change
 * produces exactly one emission.
 */
package app.storage3

import io.realm.kotlin.notifications.SingleQueryChange
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameFlow(
    private val upstream: Flow<SingleQueryChange<GameObject>>
) : Flow<Game?> {
    override suspend fun collect(collector: FlowCollector<Game?>) {
        upstream.collect { change ->
            val gameObject = change.obj
            collector.emit(gameObject?.let { GameObjectMapper.toGame(it) })
        }
    }
}
