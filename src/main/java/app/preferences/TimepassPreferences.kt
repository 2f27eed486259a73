package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.syvalix.timepass.app.data.UserData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TimepassPreferences(context: Context) {

    private val dataStore: DataStore<Preferences> = context.dataStore

    val avatarFlow get() = PreferenceFlow4(dataStore.data)

    /** The chosen avatar's id: the app names an avatar by its image URL; "-1" while none is chosen. */
    val avatarIdFlow get() = avatarFlow.map { it ?: "-1" }

    val socialIdFlow get() = PreferenceFlow1(dataStore.data)

    val userNameFlow get() = PreferenceFlow2(dataStore.data)

    val phoneNumberFlow get() = PreferenceFlow3(dataStore.data)

    suspend fun currentUserData(): UserData {
        // Missing keys fall back to empty strings so UserData receives non-null name, mobile and
        // avatar.
        val socialId= socialIdFlow.first() ?: ""
        val name = PreferenceFlow2(dataStore.data).first() ?: ""
        val mobile = PreferenceFlow3(dataStore.data).first() ?: ""
        val avatar = avatarFlow.first() ?: ""
        val gender = PreferenceFlow8(dataStore.data).first()
        // A stored empty string parses to null, so a cleared year of birth comes back as null.
        val yearOfBirth = PreferenceFlow5(dataStore.data).first()?.toIntOrNull()

        // Uuid, country code, coins and streak are never stored here, so they are always empty
        // or null.
        return UserData(
            uuid = "",
            name = name,
            country_code = "",
            mobile = mobile,
            avatar = avatar,
            year_of_birth = yearOfBirth,
            gender = gender,
            coinBalance = null,
            currentStreakDays = null,
            socialId = socialId
        )
    }

    suspend fun saveUserProfile(data: UserData) {
        // All fields are written in one edit, so readers never see a partly saved profile.
        dataStore.edit { preferences ->
            preferences[socialIdKey] = data.socialId
            preferences[usernameKey] = data.name
            preferences[mobileNumberKey] = data.mobile
            preferences[avatarKey] = data.avatar
            // Null gender and year are stored as "", the same value ClearUserDataAction writes.
            preferences[genderKey] = data.gender ?: ""
            // For example, 1995 is stored as the string "1995" and read back with toIntOrNull.
            preferences[yearOfBirthKey] = data.year_of_birth?.toString() ?: ""
            // The country and the coin balance the profile came with (a profile
            // without a balance keeps the last one stored)
            preferences[countryCodeKey] = data.country_code
            data.coinBalance?.let { preferences[coinBalanceKey] = it }
            return@edit
        }
    }

    /** The last notification time the user has seen; the bell shows a dot while a newer one exists. */
    val lastSeenNotificationId get() = PreferenceFlow10(dataStore.data)

    /** Marks the notifications up to [lastReadTime] (the newest one's id) as read. */
    suspend fun saveLastReadNotificationTime(lastReadTime: String) {
        dataStore.edit { SaveLastReadNotificationTimeAction(it, lastReadTime).invoke() }
    }

    /** The avatar choices saved from the last successful fetch, for use while offline. */
    val savedAvatars get() = PreferenceListFlow9(dataStore.data)

    suspend fun saveAvatars(avatars: List<String>) {
        dataStore.edit { SaveAvatarsListAction(it, avatars).invoke() }
    }

    /** Resets the stored profile when the session ends (sign-out, or a refresh token refused). */
    suspend fun clearData() {
        dataStore.edit { ClearUserDataAction(it).invoke() }
    }

    // The tournament and challenge wins of the profile's stats (app/fragment/UserStatsCoroutine)
    /** Stores the wins of the user's profile stats, under the keys that sign-out clears with the profile. */
    suspend fun saveTournamentsAndChallengesWon(tournamentsWon: Int, challengesWon: Int) {
        dataStore.edit { preferences ->
            preferences[tournamentsWonKey] = tournamentsWon
            preferences[challengesWonKey] = challengesWon
        }
    }

    // The stored profile's country and coin balance (app/fragment's ProfileStoreCollector6-7)
    /** The country code of the stored profile; null until a profile is stored. */
    val country get() = dataStore.data.map { it[countryCodeKey] }

    /** The coin balance of the stored profile; null until a profile with one is stored. */
    val coins get() = dataStore.data.map { it[coinBalanceKey] }

    companion object {
        val usernameKey = stringPreferencesKey("username")
        val socialIdKey = stringPreferencesKey("social_id")
        val mobileNumberKey = stringPreferencesKey("mobile_number")
        val avatarKey = stringPreferencesKey("avatar")
        val yearOfBirthKey = stringPreferencesKey("year_of_birth")
        val genderKey = stringPreferencesKey("gender")
        val tournamentsWonKey = intPreferencesKey("tournaments_won")
        val challengesWonKey = intPreferencesKey("challenges_won")
        val avatarsSetKey = stringSetPreferencesKey("avatars_set")
        val lastReadNotificationTimeKey = stringPreferencesKey("last_read_notification_time")
        val countryCodeKey = stringPreferencesKey("country_code")
        val coinBalanceKey = intPreferencesKey("coin_balance")
    }
}
