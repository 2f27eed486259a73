/*
 * Writes the chosen avatar URL into the preferences of an ongoing DataStore edit.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class SaveAvatarAction(private val receiver: MutablePreferences, private val avatarUrl: String) {
    fun invoke() {
        receiver[TimepassPreferences.avatarKey] = avatarUrl
        return Unit
    }
}
