/*
 * TemplateItem maps one JSON object, with snake_case keys, onto Kotlin properties through @Json
 * names. It covers the step number, media and layer details, the base and character image URLs and
 * sizes, a nested character position, available options and a list of dimensions.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with a null default, so any key may be missing from the JSON without
 * failing the read.
 */
@JsonClass(generateAdapter = true)
data class TemplateItem(
    @Json(name = "available_options") val availableOptions: List<AvailableOptionItem>? = null,
    @Json(name = "step_number") val stepNumber: Int? = null,
    @Json(name = "media_type") val mediaType: String? = null,
    @Json(name = "base_image_width") val baseImageWidth: Double? = null,
    @Json(name = "parameter_name") val parameterName: String? = null,
    @Json(name = "base_image_height") val baseImageHeight: Double? = null,
    @Json(name = "image_shape") val imageShape: String? = null,
    @Json(name = "layer_type") val layerType: String? = null,
    @Json(name = "is_thumbnail") val isThumbnail: Boolean? = null,
    @Json(name = "base_image_url") val baseImageUrl: String? = null,
    @Json(name = "character_image_width") val characterImageWidth: Double? = null,
    @Json(name = "character_image_url") val characterImageUrl: String? = null,
    @Json(name = "character_image_height") val characterImageHeight: Double? = null,
    @Json(name = "character_width") val characterWidth: Double? = null,
    @Json(name = "character_height") val characterHeight: Double? = null,
    @Json(name = "character_position") val characterPosition: CharacterPosition? = null,
    @Json(name = "dimensions") val dimensions: List<Float>? = null
)
