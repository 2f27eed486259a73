package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.challengesWonKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects challenges won preference value.
 */
class PreferenceFlow7Collector(val collector: FlowCollector<Int?>) : FlowCollector<Preferences> {

    /**
     * One emission per snapshot received; an absent key yields null.
     */
    override suspend fun emit(value: Preferences) {
        // The stored count is forwarded unchanged.
        collector.emit(value[challengesWonKey])
    }
}
