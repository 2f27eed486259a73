package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects tournaments won preference value.
 */
class PreferenceFlow6Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    /**
     * Forwards one value per snapshot; null whenever the key is absent.
     */
    override suspend fun emit(value: Preferences) {
        // The value is passed as a nullable string without conversion.
        collector.emit(value[tournamentsWonKey])
    }
}
