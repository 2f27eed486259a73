package com.syvalix.timepass.app.data.search

import com.syvalix.timepass.api.models.Game
import zv.k_2
import zv.p_2

/**
 * Every field is non-null, so a reply missing any key or holding null for one fails to parse
 * instead of yielding defaults.
 */
@p_2(generateAdapter = true)
data class GameSearchResponse(
    val count: Int,
    @k_2(name = "current_page") val currentPage: Int,
    val next: Boolean,
    val results: List<Game>,
    @k_2(name = "total_page") val totalPage: Int,
    @k_2(name = "total_hits") val totalHits: Int
)
