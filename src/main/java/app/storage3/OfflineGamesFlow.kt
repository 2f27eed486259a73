package app.storage3

import ay.b_2
import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameUpdateObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the offline-ready games for one language each time the upstream update list changes.
 */
class OfflineGamesFlow internal constructor(
    private val upstream: Flow<b_2<GameUpdateObject>>,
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
    ) : FlowCollector<b_2<GameUpdateObject>> {
        override suspend fun emit(value: b_2<GameUpdateObject>) {
            val base = value.a()

            // A game is kept only if offlineSupport and playedOnce are both true and its language
            // matches; any uuid without such a row is dropped by mapNotNull.
            collector.emit(
                base.mapNotNull { gameUpdate ->
                    storage.realm.m(
                        GameObject::class,
                        "uuid == $0 AND offlineSupport == $1 AND playedOnce == $2 AND language == $3",
                        gameUpdate.uuid, true, true, language
                    ).d().a()?.let { a2_2.q(it) }
                }
            )
        }
    }
}
