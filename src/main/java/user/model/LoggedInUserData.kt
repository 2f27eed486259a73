/*
 * Holds a logged-in user's profile for Gson, with each property mapped to a snake_case JSON key
 * through the aliased SerializedName annotation. Sixteen values come through the constructor.
 * Three more are body properties that start as null and that Gson can still set through field
 * reflection. A data class's generated equals, hashCode and toString only cover constructor
 * properties, so all three are written by hand to include the body fields. copy() and the
 * componentN functions still cover only constructor values, so a copy resets the three body fields
 * to null.
 */
package user.model

import com.google.gson.annotations.SerializedName as AlternateName
import java.util.Locale

/**
 * Counts such as coins and streaks are stored as nullable strings, so callers must parse them
 * themselves.
 */
data class LoggedInUserData(
    @field:AlternateName("name")
    val name: String?,
    @field:AlternateName("first_name")
    val firstName: String?,
    @field:AlternateName("last_name")
    val lastName: String?,
    @field:AlternateName("email_id")
    val email: String?,
    @field:AlternateName("phone_number")
    val phoneNumber: String?,
    @field:AlternateName("street")
    val street: String?,
    @field:AlternateName("country_code")
    val countryCode: String?,
    @field:AlternateName("user_language")
    val userLanguage: Locale?,
    @field:AlternateName("facebook_id")
    val facebookId: String?,
    @field:AlternateName("gender")
    val gender: String?,
    @field:AlternateName("zip_code")
    val zipCode: String?,
    @field:AlternateName("twitter_id")
    val twitterId: String?,
    @field:AlternateName("user_coins")
    val userCoins: String?,
    @field:AlternateName("user_streaks")
    val userStreaks: String?,
    @field:AlternateName("app_language")
    val appLanguage: String?,
    @field:AlternateName("app_update")
    val appUpdate: String?
) {
    /**
     * Declared outside the constructor, so an instance built in code always holds null here. Only
     * reflective deserialization can give it a value.
     */
    @field:AlternateName("user_feedback")
    val userFeedback: String? = null

    @field:AlternateName("no_of_continue_playing_games")
    val noOfContinuePlayingGames: String? = null

    @field:AlternateName("no_of_saved_games")
    val noOfSavedGames: String? = null

    // The body properties may be filled in by deserialization, so they take part in equality too.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Data classes cannot be subclassed, so the is check admits only LoggedInUserData
        // instances.
        if (other !is LoggedInUserData) return false
        if (name != other.name) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (phoneNumber != other.phoneNumber) return false
        if (street != other.street) return false
        if (countryCode != other.countryCode) return false
        if (userLanguage != other.userLanguage) return false
        if (facebookId != other.facebookId) return false
        if (gender != other.gender) return false
        if (zipCode != other.zipCode) return false
        if (twitterId != other.twitterId) return false
        if (userCoins != other.userCoins) return false
        if (userStreaks != other.userStreaks) return false
        if (appLanguage != other.appLanguage) return false
        if (appUpdate != other.appUpdate) return false
        // The three body fields are compared last. The generated equals would skip them.
        if (userFeedback != other.userFeedback) return false
        if (noOfContinuePlayingGames != other.noOfContinuePlayingGames) return false
        if (noOfSavedGames != other.noOfSavedGames) return false
        return true
    }

    /**
     * Uses the same multiply-by-31 scheme as a generated hashCode, with null counting as 0. Every
     * field checked in equals is mixed in, so equal objects hash equally. An instance with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (firstName?.hashCode() ?: 0)
        result = result * 31 + (lastName?.hashCode() ?: 0)
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (phoneNumber?.hashCode() ?: 0)
        result = result * 31 + (street?.hashCode() ?: 0)
        result = result * 31 + (countryCode?.hashCode() ?: 0)
        result = result * 31 + (userLanguage?.hashCode() ?: 0)
        result = result * 31 + (facebookId?.hashCode() ?: 0)
        result = result * 31 + (gender?.hashCode() ?: 0)
        result = result * 31 + (zipCode?.hashCode() ?: 0)
        result = result * 31 + (twitterId?.hashCode() ?: 0)
        result = result * 31 + (userCoins?.hashCode() ?: 0)
        result = result * 31 + (userStreaks?.hashCode() ?: 0)
        result = result * 31 + (appLanguage?.hashCode() ?: 0)
        result = result * 31 + (appUpdate?.hashCode() ?: 0)
        result = result * 31 + (userFeedback?.hashCode() ?: 0)
        result = result * 31 + (noOfContinuePlayingGames?.hashCode() ?: 0)
        result = result * 31 + (noOfSavedGames?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including email, phone number and street, under the label
     * LoggedInUserDataClass.
     */
    override fun toString(): String =
        "LoggedInUserDataClass(name=$name, firstName=$firstName, lastName=$lastName, email=$email, " +
            "phoneNumber=$phoneNumber, street=$street, countryCode=$countryCode, userLanguage=$userLanguage, " +
            "facebookId=$facebookId, gender=$gender, zipCode=$zipCode, twitterId=$twitterId, " +
            "userCoins=$userCoins, userStreaks=$userStreaks, appLanguage=$appLanguage, appUpdate=$appUpdate, " +
            "userFeedback=$userFeedback, noOfContinuePlayingGames=$noOfContinuePlayingGames, " +
            "noOfSavedGames=$noOfSavedGames)"
}
