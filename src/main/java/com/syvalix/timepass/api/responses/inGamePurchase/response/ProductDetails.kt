/*
 * Holds one product record as parsed from JSON, with each property bound to a snake_case key
 * through @Json. Every property is nullable and defaults to null, so any key may be absent, and
 * the object can be passed between Android components as a Parcelable.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProductDetails(
    @Json(name = "selling_price")
    val sellingPrice: Float? = null,

    @Json(name = "pricing_strategy")
    val pricingStrategy: String? = null,

    @Json(name = "original_price")
    val originalPrice: Float? = null,

    @Json(name = "game")
    val game: String? = null,

    @Json(name = "is_active")
    val isActive: Boolean? = null,

    @Json(name = "created_at")
    val createdAt: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "uuid")
    val uuid: String? = null,

    @Json(name = "is_deleted")
    val isDeleted: Boolean? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "modified_at")
    val modifiedAt: String? = null
) : Parcelable
