/*
 * Carries one challenge from the API, built by Moshi from JSON keys such as from_user and
 * entry_fee, and able to pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel holds values
 * by position, not by name. The nested game is written and read in its own slot through
 * ChallengeGame's parceling. Each of the three nullable Int or Boolean fields is stored as a
 * presence flag followed by its value.
 */
package com.syvalix.timepass.api.responses.challenges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Challenge(
    val uuid: String,
    @Json(name ="opponent_user") val opponentSocialId: String?,
    @Json(name ="opponent_user_avatar") val opponentAvatar: String?,
    @Json(name ="from_user") val fromUser: String,
    @Json(name ="from_user_avatar") val fromUserAvatar: String?,
    @Json(name ="to_user") val toUser: String,
    @Json(name ="to_user_avatar") val toUserAvatar: String,
    val game: ChallengeGame,
    @Json(name ="entry_fee") val entryFee: Int,
    @Json(name ="end_time") val endTime: String,
    val reward: Int,
    @Json(name = "has_logged_in_user_played") val hasLoggedInUserPlayed: Boolean? = null,
    @Json(name = "max_attempts_per_session") val maxAttemptsPerSession: Int?,
    @Json(name = "time_period") val timePeriod: Int?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(opponentSocialId)
        dest.writeString(opponentAvatar)
        dest.writeString(fromUser)
        dest.writeString(fromUserAvatar)
        dest.writeString(toUser)
        dest.writeString(toUserAvatar)
        game.writeToParcel(dest, flags)
        dest.writeInt(entryFee)
        dest.writeString(endTime)
        dest.writeInt(reward)
        // A null writes a single 0, and a value writes 1 and then the value, so timePeriod 30
        // becomes 1, 30 while a null timePeriod becomes just 0. The Boolean is stored as 1 or 0
        // after its flag.
        if (hasLoggedInUserPlayed == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (hasLoggedInUserPlayed) 1 else 0)
        }
        if (maxAttemptsPerSession == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(maxAttemptsPerSession)
        }
        if (timePeriod == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(timePeriod)
        }
    }

    companion object CREATOR: Parcelable.Creator<Challenge> {
        override fun createFromParcel(source: Parcel): Challenge {
            // Non-null string fields use !!, so a parcel whose slot holds null throws
            // NullPointerException here. Each nullable field is read flag first, and its value is
            // read only when the flag is non-zero.
            return Challenge(
                uuid = source.readString()!!,
                opponentSocialId = source.readString(),
                opponentAvatar = source.readString(),
                fromUser = source.readString()!!,
                fromUserAvatar = source.readString(),
                toUser = source.readString()!!,
                toUserAvatar = source.readString()!!,
                game = ChallengeGame.CREATOR.createFromParcel(source),
                entryFee = source.readInt(),
                endTime = source.readString()!!,
                reward = source.readInt(),
                hasLoggedInUserPlayed = if (source.readInt() == 0) null else source.readInt() != 0,
                maxAttemptsPerSession = if (source.readInt() == 0) null else source.readInt(),
                timePeriod = if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }

    }
}
