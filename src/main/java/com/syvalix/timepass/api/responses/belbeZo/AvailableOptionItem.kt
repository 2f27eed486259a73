/*
 * Holds one option entry with four optional text fields and an optional default flag, read from
 * JSON by key and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a Parcel is read back by
 * position, not by name.
 */
package com.syvalix.timepass.api.responses.belbeZo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableOptionItem (
    @Json(name = "artist") val artist : String? = null,

    @Json(name = "name") val name : String? = null,

    @Json(name = "thumbnail") val thumbnail : String? = null,

    @Json(name = "url") val url : String? = null,

    @Json(name = "is_default") val isDefault : Boolean? = false
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(artist)
            writeString(name)
            writeString(thumbnail)
            writeString(url)
            // The flag goes out as two ints so that null survives the trip: a leading 0 means
            // null, otherwise a 1 is followed by 1 for true or 0 for false, so false is written as
            // 1, 0.
            if (isDefault == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isDefault) 1 else 0)
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableOptionItem?> = object : Parcelable.Creator<AvailableOptionItem?> {
            override fun createFromParcel(parcel: Parcel): AvailableOptionItem {
                return AvailableOptionItem(
                    artist = parcel.readString(),
                    name = parcel.readString(),
                    thumbnail = parcel.readString(),
                    url = parcel.readString(),
                    isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AvailableOptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
