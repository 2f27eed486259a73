/*
 * Holds one duration option read from JSON and lets it move between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle id, duration, help text and title in
 * the same order, since a parcel is read back by position only.
 */
package com.syvalix.timepass.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationData(
    @Json(name = "id") val id: String?,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "help_text") val helpText: String?,
    @Json(name = "title") val title: String?,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // A leading 0/1 marks whether the nullable duration follows
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(duration)
        }
        writeString(helpText)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DurationData> = DurationCreator()
    }

    class DurationCreator:Parcelable.Creator<DurationData>{
        /**
         * Kotlin evaluates named arguments in the order they are written, so these reads follow
         * the write order: a duration of 30 is stored as 1 then 30, and a null duration as a
         * single 0.
         */
        override fun createFromParcel(parcel: Parcel): DurationData = with(parcel) {
            DurationData(
                id = readString(),
                duration = if (readInt() == 0) null else readInt(),
                helpText =  readString(),
                title = readString(),
            )
        }

        override fun newArray(size: Int): Array<DurationData?>  = arrayOfNulls(size)
    }
}
