/*
 * Turns each preference snapshot from the delegate into the social id stored in it, so collectors
 * see a plain nullable string stream.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.socialIdKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects social id string preference value.
 */
class PreferenceFlow1(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        delegate.collect(PreferenceFlow1Collector(collector))
    }

    class PreferenceFlow1Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent key yields null, and equal values are still emitted once per snapshot.
            collector.emit(value[socialIdKey])
        }
    }
}
