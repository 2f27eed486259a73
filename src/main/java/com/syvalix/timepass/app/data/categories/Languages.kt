/*
 * Holds a category's name in two languages, under the keys en and hi.
 */
package com.syvalix.timepass.app.data.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Languages(
    val en: String,
    val hi: String
)
