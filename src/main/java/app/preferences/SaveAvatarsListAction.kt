/*
 * Stores the avatar URLs in a DataStore edit as a set, so duplicates collapse and the list order
 * is lost.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SaveAvatarsListAction(private val receiver: MutablePreferences, private val avatars: List<String>) {
    fun invoke() {
        receiver[TimepassPreferences.avatarsSetKey] = avatars.toSet()
        return Unit
    }
}
