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

class TimepassPreferences(context: Context) {

    private val dataStore: DataStore<Preferences> = context.dataStore

    val avatarFlow get() = AvatarFlow(dataStore.data)

    val socialIdFlow get() = SocialIdFlow(dataStore.data)

    suspend fun currentUserData(): UserData {
        // Missing keys fall back to empty strings so UserData receives non-null name, mobile and
        // avatar.
        val socialId= socialIdFlow.first() ?: ""
        val name = UsernameFlow(dataStore.data).first() ?: ""
        val mobile = MobileNumberFlow(dataStore.data).first() ?: ""
        val avatar = avatarFlow.first() ?: ""
        val gender = GenderFlow(dataStore.data).first()
        // A stored empty string parses to null, so a cleared year of birth comes back as null.
        val yearOfBirth = YearOfBirthFlow(dataStore.data).first()?.toIntOrNull()

        // Id, email, district and state are never stored here, so they are always empty or null.
        return UserData(
            id = "",
            name = name,
            email = "",
            mobile = mobile,
            avatar = avatar,
            yearOfBirth = yearOfBirth,
            gender = gender,
            district = null,
            state = null,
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
            preferences[yearOfBirthKey] = data.yearOfBirth?.toString() ?: ""
            return@edit
        }
    }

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
    }
}
