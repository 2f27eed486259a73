package app.storage3

import ay.c_2
import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameFlow(
    private val upstream: Flow<c_2<GameObject>>
) : Flow<Game?> {
    /**
     * Each upstream change emits one value: the converted game, or null when the change holds no
     * object.
     */
    override suspend fun collect(collector: FlowCollector<Game?>) {
        upstream.collect { change ->
            val gameObject = change.a()
            collector.emit(gameObject?.let { a2_2.q(it) })
        }
    }
}
