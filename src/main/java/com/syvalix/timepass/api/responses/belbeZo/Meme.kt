/*
 * Models one meme record as the API returns it. Every property is nullable and defaults to null,
 * so any key may be missing or null in the JSON. The @Json names map snake_case keys to
 * properties, including "template" to memeTemplate and "user" to userId.
 */
package com.syvalix.timepass.api.responses.belbeZo

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * MemeJsonAdapter depends on this parameter order: its option indexes, mask bits and reflective
 * constructor signature all follow it, so a new or moved property must be changed in all of them.
 */
@JsonClass(generateAdapter = true)
data class Meme(
    @param:Json(name = "assets")
    val assets: List<Asset?>? = null,
    @param:Json(name = "created_at")
    val createdAt: String? = null,
    @param:Json(name = "deeplink")
    val deeplink: String? = null,
    @param:Json(name = "game")
    val game: Game? = null,
    @param:Json(name = "game_url")
    val gameUrl: String? = null,
    @param:Json(name = "id")
    val id: Int? = null,
    @param:Json(name = "is_active")
    val isActive: Boolean? = null,
    @param:Json(name = "is_deleted")
    val isDeleted: Boolean? = null,
    @param:Json(name = "is_liked")
    val isLiked: Boolean? = null,
    @param:Json(name = "meta_data")
    val metaData: DorreRaMetaData? = null,
    @param:Json(name = "modified_at")
    val modifiedAt: String? = null,
    @param:Json(name = "name")
    val name: String? = null,
    @param:Json(name = "status")
    val status: String? = null,
    @param:Json(name = "template")
    val memeTemplate: List<MemeTemplateItem?>? = null,
    @param:Json(name = "thumbnail_url")
    val thumbnailUrl: String? = null,
    @param:Json(name = "uuid")
    val uuid: String? = null,
    @param:Json(name = "likes_count")
    val likesCount: Long? = null,
    @param:Json(name = "total_plays")
    val totalPlays: Long? = null,
    @param:Json(name = "user")
    val userId: String? = null)
