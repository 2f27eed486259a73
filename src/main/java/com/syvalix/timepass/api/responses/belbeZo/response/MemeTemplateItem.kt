/*
 * Holds the fields of one meme template item as read from JSON. The @Json names map snake_case
 * keys to properties, and every property has a default, so any key may be absent.
 * MemeTemplateItemJsonAdapter reads and writes it, and being Parcelable lets an instance travel in
 * an Intent or Bundle.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import android.os.Parcelable
import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only canUploadViaCamera is non-null, defaulting to false; the other 18 properties default to
 * null. The property order and types must stay in step with MemeTemplateItemJsonAdapter, whose
 * option indices and reflective constructor lookup depend on both.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MemeTemplateItem(
    @Json(name = "available_options")
    val availableOptions: List<AvailableOptionItem>? = null,

    @Json(name = "step_number")
    val stepNumber: Int? = null,

    @Json(name = "step_id")
    val stepId: Int? = null,

    @Json(name = "media_type")
    val mediaType: String? = null,

    @Json(name = "base_image_width")
    val baseImageWidth: Float? = null,

    @Json(name = "parameter_name")
    val parameterName: String? = null,

    @Json(name = "base_image_height")
    val baseImageHeight: Float? = null,

    @Json(name = "image_shape")
    val imageShape: String? = null,

    @Json(name = "layer_type")
    val layerType: String? = null,

    @Json(name = "is_thumbnail")
    val isThumbnail: Boolean? = null,

    @Json(name = "base_image_url")
    val baseImageUrl: String? = null,

    @Json(name = "character_image_width")
    val characterImageWidth: Float? = null,

    @Json(name = "character_image_url")
    val characterImageUrl: String? = null,

    @Json(name = "character_image_height")
    val characterImageHeight: Float? = null,

    @Json(name = "character_position")
    val characterPosition: CharacterPosition? = null,

    @Json(name = "dimensions")
    val dimensions: List<List<Float>>? = null,

    @Json(name = "can_upload_via_camera")
    val canUploadViaCamera: Boolean = false,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "can_replace_character")
    val canReplaceCharacter: Boolean? = null
): Parcelable
