/*
 * Maps games both ways between the API model and the cached row. Plain fields are copied by name,
 * and the three nested configs pass through adapters from one shared Moshi. playedOnce comes from
 * the caller on the way in and from the row on the way out. A round trip loses the two time
 * fields, which always come back null.
 */
package app.storage3

import com.squareup.moshi.Moshi
import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.models.MultiplayerConfig
import com.syvalix.timepass.api.models.PremiumConfig
import com.syvalix.timepass.api.models.Property
import com.syvalix.timepass.svg.storage.realm.realmSchemas.GameObject

/**
 * Converts between the API's Game and the GameObject row that the Realm cache keeps. The nested
 * property, multiplayer and premium configs are kept as JSON text through their generated
 * adapters; fields that only the server knows (play and favourite times) are not kept.
 */
object GameObjectMapper {

    /**
     * Built once, when the object is first used, and shared by both directions.
     */
    private val moshi = Moshi.Builder().build()
    private val propertyAdapter = moshi.adapter(Property::class.java)
    private val multiplayerConfigAdapter = moshi.adapter(MultiplayerConfig::class.java)
    private val premiumConfigAdapter = moshi.adapter(PremiumConfig::class.java)

    /** A row for [game]; [playedOnce] is carried over from the row it replaces. */
    fun toGameObject(game: Game, playedOnce: Boolean): GameObject = GameObject().apply {
        uuid = game.uuid
        name = game.name
        url = game.url
        archiveUrl = game.archiveUrl
        orientation = game.orientation
        // A null config stays null instead of becoming the JSON text null, so the row still tells
        // an absent config from a present one.
        propertyObject = game.property?.let { propertyAdapter.toJson(it) }
        offlineSupport = game.offlineSupport
        slug = game.slug
        favorite = game.favorite
        multiplayer = game.multiplayer
        multiplayerConfig = game.multiplayerConfig?.let { multiplayerConfigAdapter.toJson(it) }
        deeplink = game.deeplink
        isPremium = game.isPremium
        premiumConfig = game.premiumConfig?.let { premiumConfigAdapter.toJson(it) }
        expiresAt = game.expiresAt
        scoreSync = game.scoreSync
        stateSync = game.stateSync
        leaderboardEnabled = game.leaderboardEnabled
        bundleSize = game.bundleSize
        version = game.version
        // The this is needed: inside apply the bare name means the parameter, which cannot be
        // assigned to.
        this.playedOnce = playedOnce
        isDownloadable = game.isDownloadable
    }

    /**
     * Stored config text that is not valid JSON makes fromJson throw, so such a row cannot be
     * converted; a null column gives a null config.
     */
    fun toGame(gameObject: GameObject): Game = Game(
        name = gameObject.name,
        property = gameObject.propertyObject?.let { propertyAdapter.fromJson(it) },
        slug = gameObject.slug,
        url = gameObject.url,
        archiveUrl = gameObject.archiveUrl,
        uuid = gameObject.uuid,
        favorite = gameObject.favorite,
        orientation = gameObject.orientation,
        offlineSupport = gameObject.offlineSupport,
        lastPlayedTime = null,
        lastFavoriteTime = null,
        multiplayer = gameObject.multiplayer,
        isPremium = gameObject.isPremium,
        multiplayerConfig = gameObject.multiplayerConfig?.let { multiplayerConfigAdapter.fromJson(it) },
        deeplink = gameObject.deeplink,
        expiresAt = gameObject.expiresAt,
        premiumConfig = gameObject.premiumConfig?.let { premiumConfigAdapter.fromJson(it) },
        scoreSync = gameObject.scoreSync,
        stateSync = gameObject.stateSync,
        leaderboardEnabled = gameObject.leaderboardEnabled,
        bundleSize = gameObject.bundleSize,
        version = gameObject.version,
        playedOnce = gameObject.playedOnce,
        isDownloadable = gameObject.isDownloadable
    )
}
