/*
 * One category, made of its localized names, a numeric rank and a uuid string.
 */
package com.syvalix.timepass.app.data.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val languages: Languages,
    val rank: Int,
    val uuid: String
)
