/*
 * Holds a list of avatar items plus success and message fields, and flattens them into an Android
 * Parcel and back. writeToParcel and createFromParcel must keep the same sequence. That sequence
 * is a presence int before the nullable list and before the Boolean, the list size before its
 * items, and the message string last.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumAvatarsResponse(

	@Json(name = "data")
	val avatars: List<AvatarItem>? = null,

	@Json(name = "success")
	val success: Boolean? = null,

	@Json(name = "message")
	val message: String? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// Layout for avatars is 0 for null, otherwise 1, then the size, then each item. For
		// example, two items give 1, 2, item, item.
		if (avatars == null) { out.writeInt(0) }
		else { out.writeInt(1)

			out.writeInt(avatars.size)
			for (item in avatars) {
				item.writeToParcel(out, flags) }
		}
		if (success == null) { out.writeInt(0) }
		else { out.writeInt(1)

			out.writeInt(if (success) 1 else 0)
		}
		out.writeString(message)
	}

	class PremiumAvatarsResponseCreator : Parcelable.Creator<PremiumAvatarsResponse> {
		override fun createFromParcel(parcel: Parcel): PremiumAvatarsResponse {
			val avatars: ArrayList<AvatarItem>?
			if (parcel.readInt() == 0) {
				avatars = null
			} else {
				val size = parcel.readInt()
				avatars = ArrayList(size)
				for (i in 0 until size) {
					avatars.add(parcelableCreator<AvatarItem>().createFromParcel(parcel)) }
			}
			// Mirrors writeToParcel: a flag of 0 means null, otherwise the next int is read as
			// true when it is nonzero.
			val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0

			val message = parcel.readString()

			return PremiumAvatarsResponse(avatars, success, message)
		}

		override fun newArray(size: Int): Array<PremiumAvatarsResponse?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<PremiumAvatarsResponse> = PremiumAvatarsResponseCreator()
	}
}
