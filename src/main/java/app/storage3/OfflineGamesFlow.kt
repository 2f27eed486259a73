/*
 * Maps each change of a live set of game-update records to the list of offline-capable, already
 * played games in one language. For every record a Realm query looks up a matching GameObject.
 * Records without a match are dropped, so the emitted list keeps the upstream order but can be
 * shorter.
 */
package app.storage3

import io.realm.kotlin.notifications.ResultsChange
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OfflineGamesFlow internal constructor(
    private val upstream: Flow<ResultsChange<GameUpdateObject>>,
    private val storage: RealmGameStorage,
    private val language: String
) : Flow<List<Game>> {
    override suspend fun collect(collector: FlowCollector<List<Game>>) {
        upstream.collect(
            Collector(collector, storage, language)
        )
    }

    private class Collector(
        private val collector: FlowCollector<List<Game>>,
        private val storage: RealmGameStorage,
        private val language: String
    ) : FlowCollector<ResultsChange<GameUpdateObject>> {
        override suspend fun emit(value: ResultsChange<GameUpdateObject>) {
            val base = value.list

            collector.emit(
                base.mapNotNull { gameUpdate ->
                    storage.realm.query(
                        GameObject::class,
                        "uuid == $0 AND offlineSupport == $1 AND playedOnce == $2 AND language == $3",
                        gameUpdate.uuid, true, true, language
                    ).first().find()?.let { GameObjectMapper.toGame(it) }
                }
            )
        }
    }
}
