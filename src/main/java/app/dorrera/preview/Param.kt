/*
 * Holds a name and value string pair that can travel through an Android Parcel, written and read
 * back in the same order: name first, then value.
 */
package app.dorrera.preview

import android.os.Parcel
import android.os.Parcelable

data class Param(
    val name: String,
    val value: String,
) : Parcelable {
    /**
     * The !! makes unparcelling throw if either string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Param> {
        override fun createFromParcel(parcel: Parcel): Param = Param(parcel)

        override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
    }
}
