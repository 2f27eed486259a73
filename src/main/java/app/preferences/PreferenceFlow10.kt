/*
 * Narrows a preference snapshot stream to the last read notification time string, emitting one
 * value, possibly null, for every snapshot the delegate delivers.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.lastReadNotificationTimeKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects last read notification time string preference value.
 */
class PreferenceFlow10(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect starts a fresh collection of the delegate and wraps the caller's collector,
        // so values reach it in upstream order.
        delegate.collect(PreferenceFlow10Collector(collector))
    }

    class PreferenceFlow10Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[lastReadNotificationTimeKey])
        }
    }
}
