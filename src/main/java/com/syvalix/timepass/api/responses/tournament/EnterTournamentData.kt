/*
 * Parcelable tournament entry payload whose single need_to_pay flag defaults to null when the key
 * is absent.
 */
package com.syvalix.timepass.api.responses.tournament

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class EnterTournamentData(
	@Json(name = "need_to_pay")
	val needToPay: Boolean? = null
) : Parcelable
