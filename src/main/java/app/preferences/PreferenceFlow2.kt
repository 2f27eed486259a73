/*
 * Projects each preference snapshot from the delegate onto the username string it holds, giving
 * collectors a nullable string stream.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.usernameKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects username string preference value.
 */
class PreferenceFlow2(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        delegate.collect(PreferenceFlow2Collector(collector))
    }

    class PreferenceFlow2Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // emit suspends until the downstream collector has handled the value, so the delegate
            // waits on slow consumers.
            collector.emit(value[usernameKey])
        }
    }
}
