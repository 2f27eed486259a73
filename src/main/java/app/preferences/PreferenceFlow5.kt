/*
 * Reads the year of birth, stored as a string, out of each preference snapshot from the delegate
 * and emits it, or null when unset.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.yearOfBirthKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects yearOfBirth string preference value.
 */
class PreferenceFlow5(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        delegate.collect(PreferenceFlow5Collector(collector))
    }

    class PreferenceFlow5Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // No parsing happens here, and the text goes downstream exactly as stored.
            collector.emit(value[yearOfBirthKey])
        }
    }
}
