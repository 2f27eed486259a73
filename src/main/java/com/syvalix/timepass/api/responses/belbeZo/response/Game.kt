/*
 * Holds one game entry that Moshi decodes from a JSON response, reading each field from the
 * snake_case key named in its @Json annotation. Every property is nullable and defaults to null,
 * so a key that is absent or sent as JSON null leaves that field null instead of failing the
 * parse. Nested objects and lists are decoded by the adapters for MultiplayerConfig,
 * PremiumConfig, Property, MetaData and MemeTemplateItem, so those types must also be readable by
 * Moshi.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.models.MultiplayerConfig
import com.syvalix.timepass.api.models.PremiumConfig
import com.syvalix.timepass.api.models.Property
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Game(
	@Json(name = "multiplayer_config") val multiplayerConfig: MultiplayerConfig? = null,
	@Json(name = "score_storage_type") val scoreStorageType: String? = null,
	@Json(name = "min_ios_build_number") val minIosBuildNumber: Int? = null,
	@Json(name = "created_at") val createdAt: String? = null,
	@Json(name = "uuid") val uuid: String? = null,
	@Json(name = "recommendation_rank") val recommendationRank: Int? = null,
	@Json(name = "platform") val platform: List<String>? = null,
	@Json(name = "meme_supported") val memeSupported: Boolean? = null,
	@Json(name = "score_sync") val scoreSync: Boolean? = null,
	@Json(name = "updated_at") val updatedAt: String? = null,
	@Json(name = "load_time") val loadTime: Double? = null,
	@Json(name = "publication") val publication: String? = null,
	@Json(name = "property") val property: Property? = null,
	@Json(name = "tournament_supported") val tournamentSupported: Boolean? = null,
	@Json(name = "meta_data") val metaData: MetaData? = null,
	@Json(name = "rank") val rank: Int? = null,
	@Json(name = "slug") val slug: String? = null,
	@Json(name = "multiplayer") val multiplayer: Boolean? = null,
	@Json(name = "archive_url") val archiveUrl: String? = null,
	@Json(name = "challenge_supported") val challengeSupported: Boolean? = null,
	@Json(name = "orientation") val orientation: String? = null,
	@Json(name = "score_storage_database") val scoreStorageDatabase: String? = null,
	@Json(name = "score_storage_database_version") val scoreStorageDatabaseVersion: String? = null,
	@Json(name = "is_active") val isActive: Boolean? = null,
	@Json(name = "state_sync") val stateSync: Boolean? = null,
	@Json(name = "premium_config") val premiumConfig: PremiumConfig? = null,
	@Json(name = "deeplink") val deeplink: String? = null,
	@Json(name = "score_storage_table") val scoreStorageTable: String? = null,
	@Json(name = "version") val version: Double? = null,
	@Json(name = "url") val url: String? = null,
	@Json(name = "min_android_build_number") val minAndroidBuildNumber: Int? = null,
	@Json(name = "meme_template") val memeTemplate: List<MemeTemplateItem>? = null,
	@Json(name = "is_premium") val isPremium: Boolean? = null,
	@Json(name = "offline_support") val offlineSupport: Boolean? = null,
	@Json(name = "name") val name: String? = null,
	@Json(name = "bundle_size") val bundleSize: Int? = null,
	@Json(name = "category") val category: List<String>? = null,
	@Json(name = "leaderboard_enabled") val leaderboardEnabled: Boolean? = null,
	@Json(name = "no_audio_in_homescreen") val noAudioInHomescreen: Boolean? = null
)
