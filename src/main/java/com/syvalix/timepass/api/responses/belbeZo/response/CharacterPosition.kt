/*
 * Holds a nullable x and y position, parsed from JSON and passable between Android components as a
 * Parcelable. writeToParcel and createFromParcel share a flag-then-value layout, so the read order
 * must match the write order: x first, then y.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CharacterPosition(
        @Json(name = "x") val x: Float? = null,
        @Json(name = "y") val y: Float? = null
) : Parcelable {
    // Each value is preceded by a presence flag: 0 for null, 1 for a following float
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (x == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(x)
        }
        if (y == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(y)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR: Parcelable.Creator<CharacterPosition> {

        /**
         * For x = 1.5 and y = null the parcel holds 1, 1.5f, 0, so the second readInt sees 0 and y
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel) : CharacterPosition =
                CharacterPosition(
                        if(parcel.readInt()==0) null else parcel.readFloat(),
                        if(parcel.readInt()==0) null else parcel.readFloat()
                )

        override fun newArray(i: Int): Array<CharacterPosition?> {
            return arrayOfNulls(i)
        }
    }
}
