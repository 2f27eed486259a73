/*
 * Resets the stored profile within one DataStore edit, writing empty text and zero counts; the
 * saved avatar list is left untouched.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

class ClearUserDataAction(private val receiver: MutablePreferences) {
    fun invoke() {
        // Keys are overwritten rather than removed, so country and coins read "" and 0 afterwards,
        // not null.
        receiver[TimepassPreferences.socialIdKey] = ""
        receiver[TimepassPreferences.usernameKey] = ""
        receiver[TimepassPreferences.mobileNumberKey] = ""
        receiver[TimepassPreferences.avatarKey] = ""
        receiver[TimepassPreferences.genderKey] = ""
        receiver[TimepassPreferences.yearOfBirthKey] = ""
        receiver[TimepassPreferences.tournamentsWonKey] = 0
        receiver[TimepassPreferences.challengesWonKey] = 0
        receiver[TimepassPreferences.lastReadNotificationTimeKey] = ""
        receiver[TimepassPreferences.countryCodeKey] = ""
        receiver[TimepassPreferences.coinBalanceKey] = 0
        return Unit
    }
}
