package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.tournamentsWonKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects tournaments won preference value.
 */
class PreferenceFlow6Collector(val collector: FlowCollector<Int?>) : FlowCollector<Preferences> {
    /**
     * Forwards one value per snapshot; null whenever the key is absent.
     */
    override suspend fun emit(value: Preferences) {
        // The stored count is passed on as it is.
        collector.emit(value[tournamentsWonKey])
    }
}
