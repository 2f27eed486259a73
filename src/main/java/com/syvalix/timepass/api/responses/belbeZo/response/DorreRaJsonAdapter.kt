/*
 * Converts between a JSON object and DorreRa. fromJson reads every recognised key into a local and
 * clears one bit per key across two int masks: mask0 covers the first 32 names and mask1 the last
 * 9. After the object closes, the masks decide the path. If all 41 keys were seen, the plain
 * constructor is called. Otherwise a reflectively found constructor is called that takes the
 * values plus both masks, and it substitutes defaults for the fields whose bits are still set.
 * toJson writes all 41 keys in the same order as the options list.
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
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes DorreRa's 41 optional fields. Fields absent from the JSON take the class
 * defaults through the synthetic constructor, and unknown keys are skipped.
 */
class DorreRaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DorreRa>() {
  /**
   * The index of each name here is the branch number in fromJson. Indexes 0 to 31 map to mask0
   * bits 0 to 31, and 32 to 40 map to mask1 bits 0 to 8, so inserting or reordering a name shifts
   * every later mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("multiplayer_config",
      "score_storage_type", "min_ios_build_number", "created_at", "uuid", "recommendation_rank",
      "platform", "meme_supported", "score_sync", "updated_at", "load_time", "publication",
      "property", "tournament_supported", "meta_data", "rank", "slug", "multiplayer",
      "challenge_supported", "orientation", "score_storage_database",
      "score_storage_database_version", "is_active", "state_sync", "premium_config", "deeplink",
      "score_storage_table", "url", "min_android_build_number", "meme_template", "is_premium",
      "offline_support", "name", "bundle_size", "category", "leaderboard_enabled",
      "no_audio_in_homescreen", "likes_count", "total_plays", "is_liked", "assets")

  /**
   * Every adapter here is nullable, so a JSON null is stored as null rather than failing.
   */
  private val multiplayerConfigAdapter: JsonAdapter<MultiplayerConfig?> =
      moshi.adapter(MultiplayerConfig::class.java, emptySet(), "multiplayerConfig")

  /**
   * One adapter serves every String field. The last argument names only the first field that uses
   * it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "scoreStorageType")

  /**
   * Boxed Int, shared by the build numbers, ranks and bundle_size. A number that does not fit an
   * Int fails reading.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "minIosBuildNumber")

  /**
   * Shared by platform and category.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "platform")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "memeSupported")

  /**
   * Accepts any JSON shape for load_time: objects become maps, arrays become lists, and numbers
   * come back as Double.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "loadTime")

  private val propertyAdapter: JsonAdapter<Property?> = moshi.adapter(Property::class.java,
      emptySet(), "property")

  private val metaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(MetaData::class.java,
      emptySet(), "metaData")

  private val premiumConfigAdapter: JsonAdapter<PremiumConfig?> =
      moshi.adapter(PremiumConfig::class.java, emptySet(), "premiumConfig")

  private val memeTemplateListAdapter: JsonAdapter<List<MemeTemplateItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MemeTemplateItem::class.java),
      emptySet(), "memeTemplate")

  /**
   * Used for likes_count and total_plays, so these two counts can exceed the Int range.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "likesCount")

  private val assetListAdapter: JsonAdapter<List<Asset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "assets")

  /**
   * Cached reflective constructor. It is filled on the first object that lacks at least one key
   * and reused afterwards. Volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<DorreRa>? = null

  /**
   * Locals start as null and are overwritten only by keys found in the JSON. If a key repeats, its
   * later value wins, and its bit is already clear.
   */
  override fun fromJson(reader: JsonReader): DorreRa {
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
    var loadTime: Any? = null
    var publication: String? = null
    var property: Property? = null
    var tournamentSupported: Boolean? = null
    var metaData: MetaData? = null
    var rank: Int? = null
    var slug: String? = null
    var multiplayer: Boolean? = null
    var challengeSupported: Boolean? = null
    var orientation: String? = null
    var scoreStorageDatabase: String? = null
    var scoreStorageDatabaseVersion: String? = null
    var isActive: Boolean? = null
    var stateSync: Boolean? = null
    var premiumConfig: PremiumConfig? = null
    var deeplink: String? = null
    var scoreStorageTable: String? = null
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
    var likesCount: Long? = null
    var totalPlays: Long? = null
    var isLiked: Boolean? = null
    var assets: List<Asset>? = null
    // A set bit means the key was not seen. Starting at -1 sets all 32 bits in each mask.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> {
          multiplayerConfig = multiplayerConfigAdapter.fromJson(reader)
          // Clearing bit 0 marks multiplayer_config as present even when its value is JSON null.
          // Each later branch clears the next bit in turn.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          scoreStorageType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          minIosBuildNumber = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          recommendationRank = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          platform = stringListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          memeSupported = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          scoreSync = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          updatedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          loadTime = anyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          publication = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          property = propertyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          tournamentSupported = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          metaData = metaDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          rank = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          slug = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          multiplayer = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          challengeSupported = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          orientation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          scoreStorageDatabase = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          scoreStorageDatabaseVersion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          stateSync = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          premiumConfig = premiumConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          deeplink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          scoreStorageTable = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          minAndroidBuildNumber = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          memeTemplate = memeTemplateListAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          isPremium = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          offlineSupport = booleanAdapter.fromJson(reader)
          // Bit 31 is cleared by 0x7fffffff, which already fits in an Int, so it needs no toInt.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          name = stringAdapter.fromJson(reader)
          // Index 32 starts over at bit 0 of the second mask.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          bundleSize = intAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          category = stringListAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          leaderboardEnabled = booleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          noAudioInHomescreen = booleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          likesCount = longAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          totalPlays = longAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          isLiked = booleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          assets = assetListAdapter.fromJson(reader)
          // Bit 8 of mask1 is the last bit in use. Bits 9 to 31 are never cleared.
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed with their whole value, including nested content, and leave
          // both masks unchanged.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equal to 0 means all first 32 keys appeared. mask1 equal to 0xfffffe00 means bits 0 to
    // 8 are clear, so the last 9 keys appeared too. Only then can every default be skipped.
    return if (mask0 == 0 && mask1 == 0xfffffe00.toInt()) {
      // Every argument comes from the JSON, so no defaults are needed and no reflection is used.
      DorreRa(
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
        challengeSupported = challengeSupported,
        orientation = orientation,
        scoreStorageDatabase = scoreStorageDatabase,
        scoreStorageDatabaseVersion = scoreStorageDatabaseVersion,
        isActive = isActive,
        stateSync = stateSync,
        premiumConfig = premiumConfig,
        deeplink = deeplink,
        scoreStorageTable = scoreStorageTable,
        url = url,
        minAndroidBuildNumber = minAndroidBuildNumber,
        memeTemplate = memeTemplate,
        isPremium = isPremium,
        offlineSupport = offlineSupport,
        name = name,
        bundleSize = bundleSize,
        category = category,
        leaderboardEnabled = leaderboardEnabled,
        noAudioInHomescreen = noAudioInHomescreen,
        likesCount = likesCount,
        totalPlays = totalPlays,
        isLiked = isLiked,
        assets = assets
      )
    } else {
      // The parameter types must list the 41 field types in constructor order, followed by the two
      // int masks and the marker. A mismatch makes getDeclaredConstructor fail at the first
      // partial object.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          DorreRa::class.java.getDeclaredConstructor(MultiplayerConfig::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Any::class.java, String::class.java,
              Property::class.java, Boolean::class.javaObjectType, MetaData::class.java,
              Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              PremiumConfig::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Long::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaObjectType,
              List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each parameter whose bit is still set is replaced by its declared default. For example,
      // JSON holding only uuid and name leaves mask0 at 0xffffffef and mask1 at 0xfffffffe, so
      // every field except those two takes its default.
      localConstructor.newInstance(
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
        challengeSupported,
        orientation,
        scoreStorageDatabase,
        scoreStorageDatabaseVersion,
        isActive,
        stateSync,
        premiumConfig,
        deeplink,
        scoreStorageTable,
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
        likesCount,
        totalPlays,
        isLiked,
        assets,
        mask0,
        mask1,
        null
      )
    }
  }

  /**
   * A null object is refused; the message points to nullSafe() for callers that need nullable
   * values.
   */
  override fun toJson(writer: JsonWriter, value_: DorreRa?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, null or not. Whether a null field keeps its key depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("multiplayer_config")
    multiplayerConfigAdapter.toJson(writer, value_.multiplayerConfig)
    writer.name("score_storage_type")
    stringAdapter.toJson(writer, value_.scoreStorageType)
    writer.name("min_ios_build_number")
    intAdapter.toJson(writer, value_.minIosBuildNumber)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("recommendation_rank")
    intAdapter.toJson(writer, value_.recommendationRank)
    writer.name("platform")
    stringListAdapter.toJson(writer, value_.platform)
    writer.name("meme_supported")
    booleanAdapter.toJson(writer, value_.memeSupported)
    writer.name("score_sync")
    booleanAdapter.toJson(writer, value_.scoreSync)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("load_time")
    // The writer emits loadTime in whatever shape it holds, so a map read earlier is written back
    // as an object.
    anyAdapter.toJson(writer, value_.loadTime)
    writer.name("publication")
    stringAdapter.toJson(writer, value_.publication)
    writer.name("property")
    propertyAdapter.toJson(writer, value_.property)
    writer.name("tournament_supported")
    booleanAdapter.toJson(writer, value_.tournamentSupported)
    writer.name("meta_data")
    metaDataAdapter.toJson(writer, value_.metaData)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("multiplayer")
    booleanAdapter.toJson(writer, value_.multiplayer)
    writer.name("challenge_supported")
    booleanAdapter.toJson(writer, value_.challengeSupported)
    writer.name("orientation")
    stringAdapter.toJson(writer, value_.orientation)
    writer.name("score_storage_database")
    stringAdapter.toJson(writer, value_.scoreStorageDatabase)
    writer.name("score_storage_database_version")
    stringAdapter.toJson(writer, value_.scoreStorageDatabaseVersion)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("state_sync")
    booleanAdapter.toJson(writer, value_.stateSync)
    writer.name("premium_config")
    premiumConfigAdapter.toJson(writer, value_.premiumConfig)
    writer.name("deeplink")
    stringAdapter.toJson(writer, value_.deeplink)
    writer.name("score_storage_table")
    stringAdapter.toJson(writer, value_.scoreStorageTable)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("min_android_build_number")
    intAdapter.toJson(writer, value_.minAndroidBuildNumber)
    writer.name("meme_template")
    memeTemplateListAdapter.toJson(writer, value_.memeTemplate)
    writer.name("is_premium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("offline_support")
    booleanAdapter.toJson(writer, value_.offlineSupport)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("bundle_size")
    intAdapter.toJson(writer, value_.bundleSize)
    writer.name("category")
    stringListAdapter.toJson(writer, value_.category)
    writer.name("leaderboard_enabled")
    booleanAdapter.toJson(writer, value_.leaderboardEnabled)
    writer.name("no_audio_in_homescreen")
    booleanAdapter.toJson(writer, value_.noAudioInHomescreen)
    writer.name("likes_count")
    longAdapter.toJson(writer, value_.likesCount)
    writer.name("total_plays")
    longAdapter.toJson(writer, value_.totalPlays)
    writer.name("is_liked")
    booleanAdapter.toJson(writer, value_.isLiked)
    writer.name("assets")
    assetListAdapter.toJson(writer, value_.assets)
    // The keys follow the options order, so output read back by fromJson clears both masks fully
    // and takes the plain constructor path.
    writer.endObject()
  }

  /**
   * Identifies this adapter and the type it handles.
   */
  override fun toString(): String = "GeneratedJsonAdapter(DorreRa)"
}
