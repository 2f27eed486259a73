/*
 * Converts each change of a single Realm experiment query into an API Experiment, emitting null
 * when the query has no object.
 */
package app.storage3

import io.realm.kotlin.notifications.SingleQueryChange
import com.syvalix.timepass.api.model.gameFeed.entities.Experiment
import com.syvalix.timepass.api.model.gameFeed.entities.Properties
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExperimentFlow internal constructor(
    private val upstream: Flow<SingleQueryChange<ExperimentRealm>>,
) : Flow<Experiment?> {

    override suspend fun collect(collector: FlowCollector<Experiment?>) {
        // Each collect starts a new upstream collection with its own Collector.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<Experiment?>,
    ) : FlowCollector<SingleQueryChange<ExperimentRealm>> {
        override suspend fun emit(value: SingleQueryChange<ExperimentRealm>) {
            val experimentData = value.obj
            val experiment = experimentData
                ?.let { Experiment(it.enabled, Properties(it.properties?.name ?: "", it.properties?.variationId ?: 1)) }
            collector.emit(experiment)
        }
    }
}
