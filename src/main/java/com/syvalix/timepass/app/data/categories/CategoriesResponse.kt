/*
 * Holds the list of categories that CategoriesResponseJsonAdapter reads and writes.
 */
package com.syvalix.timepass.app.data.categories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesResponse(
    val categories: List<Category>
)
