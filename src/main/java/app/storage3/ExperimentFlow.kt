package app.storage3

import ay.c_2
import com.syvalix.timepass.api.model.gameFeed.entities.Experiment
import com.syvalix.timepass.api.model.gameFeed.entities.Properties
import com.syvalix.timepass.svg.storage.realm.realmSchemas.ExperimentRealm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExperimentFlow internal constructor(
    private val upstream: Flow<c_2<ExperimentRealm>>,
) : Flow<Experiment?> {

    override suspend fun collect(collector: FlowCollector<Experiment?>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val collector: FlowCollector<Experiment?>,
    ) : FlowCollector<c_2<ExperimentRealm>> {
        /**
         * Maps the stored experiment to the API model; emits null when no record exists.
         */
        override suspend fun emit(value: c_2<ExperimentRealm>) {
            val experimentData = value.a()
            val experiment = experimentData
                ?.let { Experiment(it.enabled, Properties(it.properties?.name ?: "", it.properties?.variationId ?: 1)) }
            collector.emit(experiment)
        }
    }
}
