/*
 * Turns the avatars string set in each preference snapshot into a list and emits it, giving
 * collectors one nullable list per delegate emission.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import app.preferences.TimepassPreferences.Companion.avatarsSetKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects avatars stringSet preference value as a list.
 */
class PreferenceListFlow9(val delegate: Flow<Preferences>): Flow<List<String>?> {

    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        delegate.collect(PreferenceListFlow9Collector(collector))
    }

    class PreferenceListFlow9Collector(val collector: FlowCollector<List<String>?>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // The safe call keeps an unset key as null, an empty set becomes an empty list, and
            // list order follows the set's iteration order.
            collector.emit(value[avatarsSetKey]?.toList())
        }
    }
}
