/*
 * Converts between Game and a JSON object with forty-six keys, mostly snake_case (such as
 * "archive_url" to archiveUrl) plus four camelCase keys at the end. fromJson walks the object
 * once, sends each key by its index in options to a typed child adapter, and keeps the value in a
 * local. For expiresAt and every key from category onward it also clears a bit in mask0 or mask1.
 * After the object closes, the two masks choose between the plain constructor and the cached
 * default-argument constructor that supplies defaults for the missing keys. toJson writes the keys
 * in the same order as options.
 */
package com.syvalix.timepass.api.models

import com.syvalix.timepass.api.responses.belbeZo.GameMetaData
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The moshi instance is used only here, to fetch each child adapter once; those adapters are
 * reused for every read and write.
 */
class GameJsonAdapter(moshi: Moshi) : JsonAdapter<Game>() {

    /**
     * Index order here is the contract with fromJson: selectName returns the position, so
     * inserting or reordering a key without renumbering the when branches puts values into the
     * wrong properties. "last_favourite_time" maps to lastFavoriteTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "property",
        "slug",
        "url",
        "archive_url",
        "uuid",
        "favorite",
        "orientation",
        "offline_support",
        "last_played_time",
        "last_favourite_time",
        "multiplayer",
        "is_premium",
        "multiplayer_config",
        "deeplink",
        "expires_at",
        "premium_config",
        "score_sync",
        "state_sync",
        "leaderboard_enabled",
        "bundle_size",
        "category",
        "challenge_supported",
        "created_at",
        "is_active",
        "load_time",
        "meme_supported",
        "meme_template",
        "meta_data",
        "min_android_build_number",
        "min_ios_build_number",
        "no_audio_in_homescreen",
        "platform",
        "publication",
        "rank",
        "recommendation_rank",
        "score_storage_database",
        "score_storage_database_version",
        "score_storage_table",
        "score_storage_type",
        "updated_at",
        "version",
        "playedOnce",
        "shouldPlay",
        "isDownloadable",
        "userId",
    )

    /**
     * Serves every String property, not only name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The nested objects property, multiplayerConfig, premiumConfig and metaData each get their
     * own adapter, fetched from moshi by class.
     */
    private val propertyAdapter: JsonAdapter<Property?> =
        moshi.adapter(Property::class.java, emptySet(), "property")

    /**
     * Boolean::class.javaObjectType is the boxed type, so the nullable flags can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

    private val multiplayerConfigAdapter: JsonAdapter<MultiplayerConfig?> =
        moshi.adapter(MultiplayerConfig::class.java, emptySet(), "multiplayerConfig")

    private val premiumConfigAdapter: JsonAdapter<PremiumConfig?> =
        moshi.adapter(PremiumConfig::class.java, emptySet(), "premiumConfig")

    /**
     * Boxed Int, shared by bundleSize, loadTime, both build numbers, rank and recommendationRank.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bundleSize")

    /**
     * Shared by category and platform.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "category"
        )

    /**
     * The element type is MemeTemplateItem?, so individual list entries may be null.
     */
    private val memeTemplateListAdapter: JsonAdapter<List<MemeTemplateItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                MemeTemplateItem::class.java
            ), emptySet(), "memeTemplate"
        )

    private val metaDataAdapter: JsonAdapter<GameMetaData?> =
        moshi.adapter(GameMetaData::class.java, emptySet(), "metaData")

    /**
     * Boolean::class.java is the primitive boolean type, used only for shouldPlay and
     * isDownloadable. fromJson rejects a null result from it.
     */
    private val booleanPrimitiveAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "shouldPlay")

    /**
     * Looked up on the first read that has a missing tracked key and reused after that. Concurrent
     * first reads may each look it up and store it; each caller uses the constructor it obtained.
     */
    @Volatile
    private var constructorRef: Constructor<Game>? = null

    /**
     * A duplicated key overwrites the earlier value. Any tracked bit it cleared stays cleared.
     */
    override fun fromJson(reader: JsonReader): Game {
        // Locals for name through bundleSize, except expiresAt, have no mask bit. When their key
        // is absent they stay null, and null is what either constructor call receives for them.
        var name: String? = null
        var property: Property? = null
        var slug: String? = null
        var url: String? = null
        var archiveUrl: String? = null
        var uuid: String? = null
        var favorite: Boolean? = null
        var orientation: String? = null
        var offlineSupport: Boolean? = null
        var lastPlayedTime: String? = null
        var lastFavoriteTime: String? = null
        var multiplayer: Boolean? = null
        var isPremium: Boolean? = null
        var multiplayerConfig: MultiplayerConfig? = null
        var deeplink: String? = null
        var expiresAt: String? = null
        var premiumConfig: PremiumConfig? = null
        var scoreSync: Boolean? = null
        var stateSync: Boolean? = null
        var leaderboardEnabled: Boolean? = null
        var bundleSize: Int? = null
        var category: List<String>? = null
        var challengeSupported: Boolean? = null
        var createdAt: String? = null
        var isActive: Boolean? = null
        var loadTime: Int? = null
        var memeSupported: Boolean? = null
        var memeTemplate: List<MemeTemplateItem?>? = null
        var metaData: GameMetaData? = null
        var minAndroidBuildNumber: Int? = null
        var minIosBuildNumber: Int? = null
        var noAudioInHomescreen: Boolean? = null
        var platform: List<String>? = null
        var publication: String? = null
        var rank: Int? = null
        var recommendationRank: Int? = null
        var scoreStorageDatabase: String? = null
        var scoreStorageDatabaseVersion: String? = null
        var scoreStorageTable: String? = null
        var scoreStorageType: String? = null
        var updatedAt: String? = null
        var version: String? = null
        var playedOnce: Boolean? = null
        // false is only a placeholder. If the key is absent, its bit in mask1 stays set and the
        // default-argument constructor supplies the value instead.
        var shouldPlay = false
        var isDownloadable = false
        var userId: String? = null
        // A cleared bit marks a defaulted field that was present in the JSON
        var mask0 = -1
        // mask1 covers indices 32 to 45: bit 0 for platform, up to bit 13 for userId.
        var mask1 = -1

        // beginObject throws if the next token is not an object, so an array or null body fails
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices 0 to 14 and 16 to 20 only store the value; they never touch a mask.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> property = propertyAdapter.fromJson(reader)
                2 -> slug = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                4 -> archiveUrl = stringAdapter.fromJson(reader)
                5 -> uuid = stringAdapter.fromJson(reader)
                6 -> favorite = booleanAdapter.fromJson(reader)
                7 -> orientation = stringAdapter.fromJson(reader)
                8 -> offlineSupport = booleanAdapter.fromJson(reader)
                9 -> lastPlayedTime = stringAdapter.fromJson(reader)
                10 -> lastFavoriteTime = stringAdapter.fromJson(reader)
                11 -> multiplayer = booleanAdapter.fromJson(reader)
                12 -> isPremium = booleanAdapter.fromJson(reader)
                13 -> multiplayerConfig = multiplayerConfigAdapter.fromJson(reader)
                14 -> deeplink = stringAdapter.fromJson(reader)
                15 -> {
                    expiresAt = stringAdapter.fromJson(reader)
                    // Bit n of mask0 stands for parameter n, so expiresAt at index 15 clears bit
                    // 15.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> premiumConfig = premiumConfigAdapter.fromJson(reader)
                17 -> scoreSync = booleanAdapter.fromJson(reader)
                18 -> stateSync = booleanAdapter.fromJson(reader)
                19 -> leaderboardEnabled = booleanAdapter.fromJson(reader)
                20 -> bundleSize = integerAdapter.fromJson(reader)
                21 -> {
                    category = stringListAdapter.fromJson(reader)
                    // Indices 21 to 31 clear bits 21 to 31 of mask0 in the same way.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    challengeSupported = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    loadTime = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    memeSupported = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    // Entries that come back null stay in the list as null.
                    memeTemplate = memeTemplateListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    minAndroidBuildNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    minIosBuildNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    noAudioInHomescreen = booleanAdapter.fromJson(reader)
                    // Bit 31 is the sign bit; 0x7fffffff already fits in an Int, so no toInt() is
                    // needed.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    platform = stringListAdapter.fromJson(reader)
                    // Past index 31, mask0 has no bits left, so index 32 + n clears bit n of
                    // mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    publication = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    rank = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    recommendationRank = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    scoreStorageDatabase = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    scoreStorageDatabaseVersion = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    scoreStorageTable = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    scoreStorageType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    version = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    playedOnce = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    // JSON null here ends parsing with the exception from Util.unexpectedNull
                    // naming shouldPlay, because the property is a primitive.
                    shouldPlay = booleanPrimitiveAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shouldPlay", "shouldPlay", reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    // Same null rule as shouldPlay. The value is written back only when the key is
                    // present.
                    isDownloadable = booleanPrimitiveAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDownloadable", "isDownloadable", reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped with their values. Matching is exact, so a
                    // key in different case is also skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The masks are checked only after the object has fully closed.
        reader.endObject()
        // The plain constructor runs only when every tracked key appeared. mask0 then keeps only
        // the untracked bits 0 to 14 and 16 to 20 (0x001f7fff), and mask1 keeps only bits 14 and
        // up (0xffffc000). Example: a body missing only "userId" leaves mask1 at 0xffffe000, so
        // this test fails and userId takes its default.
        if (mask0 == 0x001f7fff && mask1 == 0xffffc000.toInt()) {
            // Named arguments make order irrelevant here. In the positional call below, playedOnce
            // must come before shouldPlay to match the reflected parameter types.
            return Game(
                name = name,
                property = property,
                slug = slug,
                url = url,
                archiveUrl = archiveUrl,
                uuid = uuid,
                favorite = favorite,
                orientation = orientation,
                offlineSupport = offlineSupport,
                lastPlayedTime = lastPlayedTime,
                lastFavoriteTime = lastFavoriteTime,
                multiplayer = multiplayer,
                isPremium = isPremium,
                multiplayerConfig = multiplayerConfig,
                deeplink = deeplink,
                expiresAt = expiresAt,
                premiumConfig = premiumConfig,
                scoreSync = scoreSync,
                stateSync = stateSync,
                leaderboardEnabled = leaderboardEnabled,
                bundleSize = bundleSize,
                category = category,
                challengeSupported = challengeSupported,
                createdAt = createdAt,
                isActive = isActive,
                loadTime = loadTime,
                memeSupported = memeSupported,
                memeTemplate = memeTemplate,
                metaData = metaData,
                minAndroidBuildNumber = minAndroidBuildNumber,
                minIosBuildNumber = minIosBuildNumber,
                noAudioInHomescreen = noAudioInHomescreen,
                platform = platform,
                publication = publication,
                rank = rank,
                recommendationRank = recommendationRank,
                scoreStorageDatabase = scoreStorageDatabase,
                scoreStorageDatabaseVersion = scoreStorageDatabaseVersion,
                scoreStorageTable = scoreStorageTable,
                scoreStorageType = scoreStorageType,
                updatedAt = updatedAt,
                version = version,
                shouldPlay = shouldPlay,
                isDownloadable = isDownloadable,
                userId = userId,
                playedOnce = playedOnce,
            )
        }
        // Some fields are missing: use the synthetic constructor so their defaults apply
        val localConstructor: Constructor<Game> = this.constructorRef
            ?: Game::class.java.getDeclaredConstructor(
                String::class.java,
                Property::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                MultiplayerConfig::class.java,
                String::class.java,
                String::class.java,
                PremiumConfig::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                GameMetaData::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments must line up with the reflected parameter list: the forty-six values in
        // declaration order, then mask0, mask1, and null for the DefaultConstructorMarker. Set
        // bits in the masks select defaults for their parameters.
        return localConstructor.newInstance(
            name,
            property,
            slug,
            url,
            archiveUrl,
            uuid,
            favorite,
            orientation,
            offlineSupport,
            lastPlayedTime,
            lastFavoriteTime,
            multiplayer,
            isPremium,
            multiplayerConfig,
            deeplink,
            expiresAt,
            premiumConfig,
            scoreSync,
            stateSync,
            leaderboardEnabled,
            bundleSize,
            category,
            challengeSupported,
            createdAt,
            isActive,
            loadTime,
            memeSupported,
            memeTemplate,
            metaData,
            minAndroidBuildNumber,
            minIosBuildNumber,
            noAudioInHomescreen,
            platform,
            publication,
            rank,
            recommendationRank,
            scoreStorageDatabase,
            scoreStorageDatabaseVersion,
            scoreStorageTable,
            scoreStorageType,
            updatedAt,
            version,
            playedOnce,
            shouldPlay,
            isDownloadable,
            userId,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property, nulls included, under the keys fromJson reads. Whether a null is
     * emitted or dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Game?) {
        // Null is rejected; callers that write a nullable Game wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("property")
        propertyAdapter.toJson(writer, value.property)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("archive_url")
        stringAdapter.toJson(writer, value.archiveUrl)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("offline_support")
        booleanAdapter.toJson(writer, value.offlineSupport)
        writer.name("last_played_time")
        stringAdapter.toJson(writer, value.lastPlayedTime)
        writer.name("last_favourite_time")
        stringAdapter.toJson(writer, value.lastFavoriteTime)
        writer.name("multiplayer")
        booleanAdapter.toJson(writer, value.multiplayer)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("multiplayer_config")
        multiplayerConfigAdapter.toJson(writer, value.multiplayerConfig)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.name("expires_at")
        stringAdapter.toJson(writer, value.expiresAt)
        writer.name("premium_config")
        premiumConfigAdapter.toJson(writer, value.premiumConfig)
        writer.name("score_sync")
        booleanAdapter.toJson(writer, value.scoreSync)
        writer.name("state_sync")
        booleanAdapter.toJson(writer, value.stateSync)
        writer.name("leaderboard_enabled")
        booleanAdapter.toJson(writer, value.leaderboardEnabled)
        writer.name("bundle_size")
        integerAdapter.toJson(writer, value.bundleSize)
        writer.name("category")
        stringListAdapter.toJson(writer, value.category)
        writer.name("challenge_supported")
        booleanAdapter.toJson(writer, value.challengeSupported)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("load_time")
        integerAdapter.toJson(writer, value.loadTime)
        writer.name("meme_supported")
        booleanAdapter.toJson(writer, value.memeSupported)
        writer.name("meme_template")
        memeTemplateListAdapter.toJson(writer, value.memeTemplate)
        writer.name("meta_data")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.name("min_android_build_number")
        integerAdapter.toJson(writer, value.minAndroidBuildNumber)
        writer.name("min_ios_build_number")
        integerAdapter.toJson(writer, value.minIosBuildNumber)
        writer.name("no_audio_in_homescreen")
        booleanAdapter.toJson(writer, value.noAudioInHomescreen)
        writer.name("platform")
        stringListAdapter.toJson(writer, value.platform)
        writer.name("publication")
        stringAdapter.toJson(writer, value.publication)
        writer.name("rank")
        integerAdapter.toJson(writer, value.rank)
        writer.name("recommendation_rank")
        integerAdapter.toJson(writer, value.recommendationRank)
        writer.name("score_storage_database")
        stringAdapter.toJson(writer, value.scoreStorageDatabase)
        writer.name("score_storage_database_version")
        stringAdapter.toJson(writer, value.scoreStorageDatabaseVersion)
        writer.name("score_storage_table")
        stringAdapter.toJson(writer, value.scoreStorageTable)
        writer.name("score_storage_type")
        stringAdapter.toJson(writer, value.scoreStorageType)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("playedOnce")
        booleanAdapter.toJson(writer, value.playedOnce)
        writer.name("shouldPlay")
        // shouldPlay and isDownloadable are primitives, so these two keys always carry a value.
        booleanPrimitiveAdapter.toJson(writer, value.shouldPlay)
        writer.name("isDownloadable")
        booleanPrimitiveAdapter.toJson(writer, value.isDownloadable)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Game)"
}
