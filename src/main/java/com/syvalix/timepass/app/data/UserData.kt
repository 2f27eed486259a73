/*
 * Holds a user profile that Moshi reads from JSON through a generated adapter and that Android can
 * pass between components as a Parcelable. A Parcel carries no field names, so writeToParcel and
 * createFromParcel must handle the fields in the same order with the same encoding. The CREATOR
 * companion is the object the platform uses to rebuild instances.
 */
package com.syvalix.timepass.app.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserData(
        @Json(name = "uuid") val uuid: String? = null,
        @Json(name = "name") val name: String,
        @Json(name = "country_code") val country_code: String,
        @Json(name = "mobile") val mobile: String,
        @Json(name = "avatar") val avatar: String,
        @Json(name = "year_of_birth") val year_of_birth: Int?,
        @Json(name = "gender") val gender: String?,
        @Json(name = "coin_balance") val coinBalance: Int?,
        @Json(name = "current_streak_days") val currentStreakDays: Int?,
        @Json(name = "social_id") val socialId: String
) : Parcelable {

    /** The year of birth under the name the profile editor reads it by. */
    val yearOfBirth: Int?
        get() = year_of_birth

    /**
     * The two parts are joined with no separator. For example, country_code "44" and mobile "7000"
     * give "447000".
     */
    val phoneNumber: String
        get() = "$country_code$mobile"

    // Nullable ints are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) { out.apply {
            // createFromParcel reads values in the order they are written here, so adding or
            // moving a field means changing both methods.
            writeString(uuid)
            writeString(name)
            writeString(country_code)
            writeString(mobile)
            writeString(avatar)
            if (year_of_birth == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: a year_of_birth of 1990 is written as 1 followed by 1990, while null is
                // written as a lone 0.
                writeInt(year_of_birth)
            }
            writeString(gender)
            if (coinBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(coinBalance)
            }
            if (currentStreakDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentStreakDays)
            }
            writeString(socialId)
        } }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            // Kotlin evaluates these arguments left to right. Each flag read is followed by a
            // value read only when the flag is nonzero, which keeps the stream aligned with
            // writeToParcel.
            return UserData(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!
            )
        }
        /**
         * The platform gets an array of nulls of the requested size to fill.
         */
        override fun newArray(size: Int): Array<UserData?> { return arrayOfNulls(size) }
    }
}
