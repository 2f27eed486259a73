package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects challenges won preference value.
 */
class PreferenceFlow7Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {

    /**
     * One emission per snapshot received; an absent key yields null.
     */
    override suspend fun emit(value: Preferences) {
        // The stored string is forwarded unchanged, with no numeric parsing.
        collector.emit(value[challengesWonKey])
    }
}
