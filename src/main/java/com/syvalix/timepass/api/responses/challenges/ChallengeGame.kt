/*
 * Describes the game inside a challenge, read from JSON by Moshi and written to an Android Parcel
 * as four strings in order; only name may be null.
 */
package com.syvalix.timepass.api.responses.challenges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeGame(
    val name: String?,
    val slug: String,
    val thumbnail: String,
    val uuid: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(thumbnail)
        dest.writeString(uuid)
    }

    companion object CREATOR: Parcelable.Creator<ChallengeGame> {
        /**
         * Reads the strings in the order writeToParcel wrote them, and slug, thumbnail and uuid
         * use !!, so a null in those slots throws.
         */
        override fun createFromParcel(source: Parcel): ChallengeGame {
            return ChallengeGame(
                name = source.readString(),
                slug = source.readString()!!,
                thumbnail = source.readString()!!,
                uuid = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChallengeGame?> = arrayOfNulls(size)
    }
}
