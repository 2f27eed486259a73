/*
 * Converts Game objects to and from JSON objects keyed by snake_case names, handing each value to
 * a Moshi adapter for its type. Reading walks the object once and matches each key against a fixed
 * options table by index. It stores the decoded value and clears that index's bit in one of two
 * Int masks, and skips unknown keys. If every key was seen it calls Game's constructor directly;
 * otherwise it passes the masks to Kotlin's synthetic defaults constructor, which it finds once by
 * reflection and caches. Writing emits all 39 keys in the same order as the table.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.models.MultiplayerConfig
import com.syvalix.timepass.api.models.PremiumConfig
import com.syvalix.timepass.api.models.Property
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reflective handle on the Game constructor that takes the default masks; one is stored in
 * cachedConstructor after the first partial read.
 */
typealias GameConstructor = Constructor<Game>

/**
 * All field adapters are resolved once from the given Moshi instance when the adapter is built,
 * not on each read. Nested types such as MultiplayerConfig, Property, MetaData and
 * MemeTemplateItem are handled by whatever adapters that instance returns.
 */
class GameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Game>() {
    // Position in this list is the contract: selectName returns the index of the matched key, and
    // the when-branches in localFromJson use the same numbers. Indices 0–31 map to bits of mask0
    // and 32–38 to bits 0–6 of mask1, so inserting a key anywhere but the end shifts every later
    // branch and bit.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "multiplayer_config",
        "score_storage_type",
        "min_ios_build_number",
        "created_at",
        "uuid",
        "recommendation_rank",
        "platform",
        "meme_supported",
        "score_sync",
        "updated_at",
        "load_time",
        "publication",
        "property",
        "tournament_supported",
        "meta_data",
        "rank",
        "slug",
        "multiplayer",
        "archive_url",
        "challenge_supported",
        "orientation",
        "score_storage_database",
        "score_storage_database_version",
        "is_active",
        "state_sync",
        "premium_config",
        "deeplink",
        "score_storage_table",
        "version",
        "url",
        "min_android_build_number",
        "meme_template",
        "is_premium",
        "offline_support",
        "name",
        "bundle_size",
        "category",
        "leaderboard_enabled",
        "no_audio_in_homescreen"
    )

    private val multiplayerConfigAdapter: JsonAdapter<MultiplayerConfig?> =
        moshi.adapter(MultiplayerConfig::class.java, emptySet(), "multiplayerConfig")
    // One adapter serves every field of its type, so stringAdapter handles all fourteen String
    // fields even though the label passed names only the first of them.
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scoreStorageType")
    // javaObjectType asks for boxed Integer so the adapter can yield null; this adapter is shared
    // by minIosBuildNumber, recommendationRank, rank, minAndroidBuildNumber and bundleSize.
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minIosBuildNumber")
    // Types.newParameterizedType keeps the String element type, which a bare List::class.java
    // would lose to erasure; category gets an identical but separate adapter.
    private val platformAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "platform"
        )
    // Boxed Boolean adapter shared by all eleven flag fields, from memeSupported through
    // noAudioInHomescreen.
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "memeSupported")
    // Shared by loadTime and version, so version is read and written as a JSON number, not a
    // string.
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "loadTime")
    private val propertyAdapter: JsonAdapter<Property?> =
        moshi.adapter(Property::class.java, emptySet(), "property")
    private val metaDataAdapter: JsonAdapter<MetaData?> =
        moshi.adapter(MetaData::class.java, emptySet(), "metaData")
    private val premiumConfigAdapter: JsonAdapter<PremiumConfig?> =
        moshi.adapter(PremiumConfig::class.java, emptySet(), "premiumConfig")
    private val memeTemplateAdapter: JsonAdapter<List<MemeTemplateItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MemeTemplateItem::class.java),
            emptySet(),
            "memeTemplate"
        )
    private val categoryAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "category"
        )

    // Read into a local before use and written only after a lookup. @Volatile makes a stored
    // handle visible to other threads; two threads racing here each look one up and store an
    // equivalent handle.
    @Volatile
    private var cachedConstructor: GameConstructor? = null

    // Entry point for reading; all decoding is done in localFromJson.
    override fun fromJson(reader: JsonReader): Game = localFromJson(reader)

    // A null Game is rejected instead of being written as JSON null, so nullable use needs the
    // nullSafe() wrapper.
    override fun toJson(writer: JsonWriter, value: Game?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value is null. Whether a name/null pair actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("multiplayer_config")
        multiplayerConfigAdapter.toJson(writer, value.multiplayerConfig)
        writer.name("score_storage_type")
        stringAdapter.toJson(writer, value.scoreStorageType)
        writer.name("min_ios_build_number")
        integerAdapter.toJson(writer, value.minIosBuildNumber)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("recommendation_rank")
        integerAdapter.toJson(writer, value.recommendationRank)
        writer.name("platform")
        platformAdapter.toJson(writer, value.platform)
        writer.name("meme_supported")
        booleanAdapter.toJson(writer, value.memeSupported)
        writer.name("score_sync")
        booleanAdapter.toJson(writer, value.scoreSync)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("load_time")
        doubleAdapter.toJson(writer, value.loadTime)
        writer.name("publication")
        stringAdapter.toJson(writer, value.publication)
        writer.name("property")
        propertyAdapter.toJson(writer, value.property)
        writer.name("tournament_supported")
        booleanAdapter.toJson(writer, value.tournamentSupported)
        writer.name("meta_data")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.name("rank")
        integerAdapter.toJson(writer, value.rank)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("multiplayer")
        booleanAdapter.toJson(writer, value.multiplayer)
        writer.name("archive_url")
        stringAdapter.toJson(writer, value.archiveUrl)
        writer.name("challenge_supported")
        booleanAdapter.toJson(writer, value.challengeSupported)
        writer.name("orientation")
        stringAdapter.toJson(writer, value.orientation)
        writer.name("score_storage_database")
        stringAdapter.toJson(writer, value.scoreStorageDatabase)
        writer.name("score_storage_database_version")
        stringAdapter.toJson(writer, value.scoreStorageDatabaseVersion)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("state_sync")
        booleanAdapter.toJson(writer, value.stateSync)
        writer.name("premium_config")
        premiumConfigAdapter.toJson(writer, value.premiumConfig)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.name("score_storage_table")
        stringAdapter.toJson(writer, value.scoreStorageTable)
        writer.name("version")
        doubleAdapter.toJson(writer, value.version)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("min_android_build_number")
        integerAdapter.toJson(writer, value.minAndroidBuildNumber)
        writer.name("meme_template")
        memeTemplateAdapter.toJson(writer, value.memeTemplate)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)
        writer.name("offline_support")
        booleanAdapter.toJson(writer, value.offlineSupport)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bundle_size")
        integerAdapter.toJson(writer, value.bundleSize)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("leaderboard_enabled")
        booleanAdapter.toJson(writer, value.leaderboardEnabled)
        writer.name("no_audio_in_homescreen")
        booleanAdapter.toJson(writer, value.noAudioInHomescreen)
        writer.endObject()
    }

    // Fixed label that identifies this adapter when it is printed.
    override fun toString(): String = "GeneratedJsonAdapter(Game)"

    // Expects the next token to be a JSON object; beginObject throws otherwise. On success the
    // reader is left just past the closing brace.
    private fun localFromJson(reader: JsonReader): Game {
        // Both masks start as all ones (-1), and a set bit means the key was not seen, so its
        // default applies. Example: a body with only uuid (index 4) and name (index 34) ends with
        // mask0 = 0xFFFFFFEF and mask1 = 0xFFFFFFFB, so the defaults path runs.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        // Locals stay null for missing keys. Only the masks tell a missing key from a present one,
        // because whatever the adapter returns, null included, is kept and its bit cleared.
        var multiplayerConfig: MultiplayerConfig? = null
        var scoreStorageType: String? = null
        var minIosBuildNumber: Int? = null
        var createdAt: String? = null
        var uuid: String? = null
        var recommendationRank: Int? = null
        var platform: List<String>? = null
        var memeSupported: Boolean? = null
        var scoreSync: Boolean? = null
        var updatedAt: String? = null
        var loadTime: Double? = null
        var publication: String? = null
        var property: Property? = null
        var tournamentSupported: Boolean? = null
        var metaData: MetaData? = null
        var rank: Int? = null
        var slug: String? = null
        var multiplayer: Boolean? = null
        var archiveUrl: String? = null
        var challengeSupported: Boolean? = null
        var orientation: String? = null
        var scoreStorageDatabase: String? = null
        var scoreStorageDatabaseVersion: String? = null
        var isActive: Boolean? = null
        var stateSync: Boolean? = null
        var premiumConfig: PremiumConfig? = null
        var deeplink: String? = null
        var scoreStorageTable: String? = null
        var version: Double? = null
        var url: String? = null
        var minAndroidBuildNumber: Int? = null
        var memeTemplate: List<MemeTemplateItem>? = null
        var isPremium: Boolean? = null
        var offlineSupport: Boolean? = null
        var name: String? = null
        var bundleSize: Int? = null
        var category: List<String>? = null
        var leaderboardEnabled: Boolean? = null
        var noAudioInHomescreen: Boolean? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear, so the mask
            // does not change.
            when (reader.selectName(options)) {
                0 -> {
                    multiplayerConfig = multiplayerConfigAdapter.fromJson(reader)
                    // "and inv" clears only this index's bit. Each branch clears the bit equal to
                    // its index, or index minus 32 in mask1.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    scoreStorageType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    minIosBuildNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    recommendationRank = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    platform = platformAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    memeSupported = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    scoreSync = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    loadTime = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    publication = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    property = propertyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    tournamentSupported = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    rank = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }

                17 -> {
                    multiplayer = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }

                18 -> {
                    archiveUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }

                19 -> {
                    challengeSupported = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }

                20 -> {
                    orientation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }

                21 -> {
                    scoreStorageDatabase = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }

                22 -> {
                    scoreStorageDatabaseVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }

                23 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }

                24 -> {
                    stateSync = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }

                25 -> {
                    premiumConfig = premiumConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }

                26 -> {
                    deeplink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }

                27 -> {
                    scoreStorageTable = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }

                28 -> {
                    version = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    minAndroidBuildNumber = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    memeTemplate = memeTemplateAdapter.fromJson(reader)
                    // The literal 0x80000000 does not fit in Int, so Kotlin types it as Long;
                    // toInt() turns it into the sign bit, Int.MIN_VALUE, for index 31.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                    // Indices 32 and up continue in mask1, starting again at bit 0.
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    offlineSupport = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }

                34 -> {
                    name = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }

                35 -> {
                    bundleSize = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }

                36 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }

                37 -> {
                    leaderboardEnabled = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000020.inv()
                }

                38 -> {
                    noAudioInHomescreen = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000040.inv()
                }

                -1 -> {
                    // selectName returns -1 for names outside options. The name and its whole
                    // value, nested or not, are discarded so the loop moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 39 keys were present only when mask0 has every bit cleared and mask1 has its low
        // seven bits cleared. Its bits 7–31 are never touched, which is why 0xffffff80 is
        // expected. In that case the plain constructor is used and no reflection happens.
        if (mask0 == 0x00000000 && mask1 == 0xffffff80.toInt()) {
            return Game(
                multiplayerConfig = multiplayerConfig,
                scoreStorageType = scoreStorageType,
                minIosBuildNumber = minIosBuildNumber,
                createdAt = createdAt,
                uuid = uuid,
                recommendationRank = recommendationRank,
                platform = platform,
                memeSupported = memeSupported,
                scoreSync = scoreSync,
                updatedAt = updatedAt,
                loadTime = loadTime,
                publication = publication,
                property = property,
                tournamentSupported = tournamentSupported,
                metaData = metaData,
                rank = rank,
                slug = slug,
                multiplayer = multiplayer,
                archiveUrl = archiveUrl,
                challengeSupported = challengeSupported,
                orientation = orientation,
                scoreStorageDatabase = scoreStorageDatabase,
                scoreStorageDatabaseVersion = scoreStorageDatabaseVersion,
                isActive = isActive,
                stateSync = stateSync,
                premiumConfig = premiumConfig,
                deeplink = deeplink,
                scoreStorageTable = scoreStorageTable,
                version = version,
                url = url,
                minAndroidBuildNumber = minAndroidBuildNumber,
                memeTemplate = memeTemplate,
                isPremium = isPremium,
                offlineSupport = offlineSupport,
                name = name,
                bundleSize = bundleSize,
                category = category,
                leaderboardEnabled = leaderboardEnabled,
                noAudioInHomescreen = noAudioInHomescreen
            )
        } else {
            // Reached when at least one key was missing. The cached handle is read once into a
            // local so that a concurrent write cannot change it during this call.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: GameConstructor? = cachedConstructor
            val constructor: GameConstructor
            if (localConstructor == null) {
                // Parameter types mirror Game's 39 properties in order, with List erased to
                // List::class.java. They are followed by the two Int masks and the
                // DefaultConstructorMarker that Kotlin appends to a constructor with default
                // arguments. A mismatch in count, order or type makes getDeclaredConstructor throw
                // NoSuchMethodException.
                constructor = Game::class.java.getDeclaredConstructor(
                    MultiplayerConfig::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Property::class.java,
                    Boolean::class.javaObjectType,
                    MetaData::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    PremiumConfig::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { cachedConstructor = it }
            } else {
                constructor = localConstructor
            }
            // Passes each decoded value, then mask0 and mask1. By Kotlin's convention the callee
            // replaces every argument whose bit is still set with that parameter's default, so the
            // nulls held for missing keys are ignored. The marker argument is always null.
            return constructor.newInstance(
                multiplayerConfig,
                scoreStorageType,
                minIosBuildNumber,
                createdAt,
                uuid,
                recommendationRank,
                platform,
                memeSupported,
                scoreSync,
                updatedAt,
                loadTime,
                publication,
                property,
                tournamentSupported,
                metaData,
                rank,
                slug,
                multiplayer,
                archiveUrl,
                challengeSupported,
                orientation,
                scoreStorageDatabase,
                scoreStorageDatabaseVersion,
                isActive,
                stateSync,
                premiumConfig,
                deeplink,
                scoreStorageTable,
                version,
                url,
                minAndroidBuildNumber,
                memeTemplate,
                isPremium,
                offlineSupport,
                name,
                bundleSize,
                category,
                leaderboardEnabled,
                noAudioInHomescreen,
                mask0,
                mask1, /*DefaultConstructorMarker*/
                null
            )
        }
    }
}
