/*
 * Records the last-read notification time inside a DataStore edit, storing the string as given
 * without parsing it.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SaveLastReadNotificationTimeAction(private val receiver: MutablePreferences, private val lastReadTime: String) {
    fun invoke() {
        receiver[TimepassPreferences.lastReadNotificationTimeKey] = lastReadTime
        return Unit
    }
}
