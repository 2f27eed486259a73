package app.storage3

import ay.c_2
import com.google.android.gms.internal.play_billing.a2_2
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingleGameFlow(
    private val upstream: Flow<c_2<GameObject>>
) : Flow<Game?> {
    /**
     * A change with no object emits null rather than being skipped.
     */
    override suspend fun collect(collector: FlowCollector<Game?>) {
        upstream.collect { change ->
            collector.emit(change.a()?.let { a2_2.q(it) })
        }
    }
}
