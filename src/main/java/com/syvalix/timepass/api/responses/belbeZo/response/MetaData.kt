/*
 * Holds optional tournament display settings decoded from JSON: banner background colours for the
 * dark and light themes, tournament name lists in two languages and a supported-type string.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any subset of keys decodes.
 */
@JsonClass(generateAdapter = true)
data class MetaData(
    @Json(name = "dark_theme_tournament_banner_bg_colour")
    val darkThemeTournamentBannerBgColour: String? = null,
    @Json(name = "hi_tournament_names")
    val hiTournamentNames: List<String>? = null,
    @Json(name = "en_tournament_names")
    val enTournamentNames: List<String>? = null,
    @Json(name = "light_theme_tournament_banner_bg_colour")
    val lightThemeTournamentBannerBgColour: String? = null,
    @Json(name = "tournament_supported_type")
    val tournamentSupportedType: String? = null
)
