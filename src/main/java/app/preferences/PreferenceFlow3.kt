/*
 * Reduces each snapshot of the delegate's preferences to the stored mobile number string and
 * passes it downstream, null while the key is unset.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.mobileNumberKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects mobile number string preference value.
 */
class PreferenceFlow3(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // The delegate is collected inside this call, so exceptions or cancellation in the
        // downstream collection end it too.
        delegate.collect(PreferenceFlow3Collector(collector))
    }

    class PreferenceFlow3Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[mobileNumberKey])
        }
    }
}
