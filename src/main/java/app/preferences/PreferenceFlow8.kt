/*
 * Follows the delegate's preference snapshots and emits the gender string from each, so every
 * upstream snapshot yields one nullable string downstream.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.genderKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects gender string preference value.
 */
class PreferenceFlow8(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        delegate.collect(PreferenceFlow8Collector(collector))
    }

    class PreferenceFlow8Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A snapshot where only other keys changed still re-emits the current gender.
            collector.emit(value[genderKey])
        }
    }
}
