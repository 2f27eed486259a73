/*
 * Parcelable reply to entering a tournament, with an optional payload under the key data and an
 * optional success flag, both defaulting to null.
 */
package com.syvalix.timepass.api.responses.tournament

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class EnterTournamentResponse(
	@Json(name = "data")
	val enterTournamentData: EnterTournamentData? = null,
	@Json(name = "success")
	val success: Boolean? = null
) : Parcelable
