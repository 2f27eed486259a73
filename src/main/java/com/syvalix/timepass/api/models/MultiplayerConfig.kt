/*
 * Holds multiplayer settings parsed from JSON and passed between Android components as a
 * Parcelable. Every field is nullable, so a missing key simply reads as null.
 */
package com.syvalix.timepass.api.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * durationData is the only property without a default, so a direct constructor call must always
 * supply it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MultiplayerConfig(
    @Json(name = "duration_data_v2") val durationData: List<DurationData?>?,
    @Json(name = "supported_modes") val supportedModes: List<String>? = null,
    @Json(name = "duration_mode") val durationMode: Boolean? = null,
    @Json(name = "shareable_text") val shareableText: String? = null,
    @Json(name = "max_players") val maxPlayers: Int? = null,
    @Json(name = "min_players") val minPlayers: Int? = null,
    @Json(name = "audio_chat_enabled") val audioChatEnabled: Boolean? = null,
): Parcelable {

}
