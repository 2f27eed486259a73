package app.analytics

import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.syvalix.timepass.app.data.UserData
import org.json.JSONObject
import user.model.LoggedInUserData

/**
 * Copies the signed-in user's profile onto their Mixpanel people profile, under the same trait
 * names that the Truecaller profile update sends (LoggedInUserData's serialized names).
 */
fun updateAnalyticsProfile(mixpanel: MixpanelAPI, userData: UserData) {
    val traits = LoggedInUserData(
        name = userData.name,
        firstName = null,
        lastName = null,
        email = null,
        phoneNumber = userData.phoneNumber,
        street = null,
        countryCode = userData.country_code,
        userLanguage = null,
        facebookId = null,
        gender = userData.gender,
        zipCode = null,
        twitterId = null,
        userCoins = userData.coinBalance?.toString(),
        userStreaks = userData.currentStreakDays?.toString(),
        appLanguage = null,
        appUpdate = null
    )
    mixpanel.people.set(JSONObject(Gson().toJson(traits)))
}
