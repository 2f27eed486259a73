/*
 * Exposes the avatar string from every preference snapshot the delegate emits, as a Flow of
 * nullable strings built from a wrapping collector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.avatarKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects avatar string preference value.
 */
class PreferenceFlow4(val delegate: Flow<Preferences>): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        delegate.collect(PreferenceFlow4Collector(collector))
    }

    class PreferenceFlow4Collector(val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A snapshot lacking avatarKey forwards null rather than skipping the emission.
            collector.emit(value[avatarKey])
        }
    }
}
