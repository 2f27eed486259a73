/*
 * Carries one avatar plus success and message, and writes them to an Android Parcel in a fixed
 * order that createFromParcel reads back. The order is a presence int and the avatar, then a
 * presence int and the Boolean value, then the message string.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The response returned when purchasing a premium avatar.
 */

@JsonClass(generateAdapter = true)
data class PurchasePremiumAvatarResponse(

	@Json(name = "data")
	val data: Avatar? = null,

	/**
	 * Indicates whether the response was successful.
	 */
	@Json(name = "success")
	val success: Boolean? = null,

	/**
	 * A response message to accompany the result of the operation.
	 */
	@Json(name = "message")
	val message: String? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// A 0 marks a null avatar. Otherwise a 1 comes before the avatar's own parcel data, so the
		// reader knows whether to call Avatar's creator.
		if (data == null) { out.writeInt(0) }
		else { out.writeInt(1)

			data.writeToParcel(out, flags) }
		if (success == null) { out.writeInt(0) }
		else { out.writeInt(1)

			out.writeInt(if (success) 1 else 0)
		}
		out.writeString(message)
	}

	class PurchasePremiumAvatarResponseCreator : Parcelable.Creator<PurchasePremiumAvatarResponse> {
		override fun createFromParcel(parcel: Parcel): PurchasePremiumAvatarResponse {
			// parcelableCreator resolves Avatar's Parcelable.Creator. That creator must consume
			// exactly what Avatar.writeToParcel wrote, or the success and message reads that
			// follow will be misaligned.
			val data = if (parcel.readInt() == 0) null else parcelableCreator<Avatar>().createFromParcel(parcel)

			val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0

			val message = parcel.readString()

			return PurchasePremiumAvatarResponse(data, success, message)
		}

		override fun newArray(size: Int): Array<PurchasePremiumAvatarResponse?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<PurchasePremiumAvatarResponse> = PurchasePremiumAvatarResponseCreator()
	}
}
