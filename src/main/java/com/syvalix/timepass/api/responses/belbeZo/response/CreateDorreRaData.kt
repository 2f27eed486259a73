/*
 * Holds the "data" object of a create reply: a game link with its urls, flags, timestamps kept as
 * strings, assets and metadata. Each property maps from a snake_case JSON key and is nullable with
 * a null default.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a missing key and an explicit JSON null both produce the
 * same value.
 */
@JsonClass(generateAdapter = true)
data class CreateDorreRaData(

	@Json(name="game")
	val game: Game? = null,

	@Json(name="is_active")
	val isActive: Boolean? = null,

	@Json(name="deeplink")
	val deeplink: String? = null,

	@Json(name="created_at")
	val createdAt: String? = null,

	@Json(name="thumbnail_url")
	val thumbnailUrl: String? = null,

	@Json(name="uuid")
	val uuid: String? = null,

	@Json(name="is_deleted")
	val isDeleted: Boolean? = null,

	@Json(name="assets")
	val assets: List<AssetsItem?>? = null,

	@Json(name="game_url")
	val gameUrl: String? = null,

	@Json(name="name")
	val name: String? = null,

	@Json(name="meta_data")
	val metaData: MetaData? = null,

	@Json(name="id")
	val id: Int? = null,

	@Json(name="modified_at")
	val modifiedAt: String? = null,

	@Json(name="status")
	val status: String? = null
)
