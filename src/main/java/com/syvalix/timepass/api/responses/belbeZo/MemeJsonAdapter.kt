/*
 * Converts between JSON objects and Meme. fromJson matches each key against a fixed option list,
 * decodes the value with a typed adapter, and clears one bit in mask0 for each key it sees. When
 * all 19 keys were present it calls the Meme constructor directly. Otherwise it passes mask0 to
 * Kotlin's defaults constructor, found by reflection and cached, so absent properties take their
 * declared defaults. toJson writes all 19 keys in the same order, whatever was read. Nested values
 * go through the Game, DorreRaMetaData, Asset and MemeTemplateItem adapters that Moshi supplies.
 */
package com.syvalix.timepass.api.responses.belbeZo

import com.syvalix.timepass.api.models.Game
import com.syvalix.timepass.api.responses.belbeZo.response.Asset
import com.syvalix.timepass.api.responses.belbeZo.response.MemeTemplateItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemeJsonAdapter(moshi: Moshi) : JsonAdapter<Meme>() {
  /**
   * selectName returns a key's position in this list. That position is also the bit cleared in
   * mask0 and the parameter's place in the Meme constructor, so the three must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assets", "created_at",
      "deeplink", "game", "game_url", "id", "is_active", "is_deleted", "is_liked", "meta_data",
      "modified_at", "name", "status", "template", "thumbnail_url", "uuid", "likes_count",
      "total_plays",
      "user")

  /**
   * Decodes the assets array as List<Asset>; a JSON null gives a null list.
   */
  private val nullableListOfAssetAdapter: JsonAdapter<List<Asset?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
      "assets")

  /**
   * This one adapter is shared by all nine String properties; the name passed in only labels the
   * lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val nullableGameAdapter: JsonAdapter<Game?> = moshi.adapter(Game::class.java, emptySet(),
      "game")

  /**
   * Boxed types are used so that a JSON null can come back as a Kotlin null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val nullableDorreRaMetaDataAdapter: JsonAdapter<DorreRaMetaData?> =
      moshi.adapter(DorreRaMetaData::class.java, emptySet(), "metaData")

  private val nullableListOfMemeTemplateItemAdapter: JsonAdapter<List<MemeTemplateItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MemeTemplateItem::class.java),
      emptySet(), "memeTemplate")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "likesCount")

  @Volatile
  private var constructorRef: Constructor<Meme>? = null

  override fun fromJson(reader: JsonReader): Meme {
    var assets: List<Asset?>? = null
    var createdAt: String? = null
    var deeplink: String? = null
    var game: Game? = null
    var gameUrl: String? = null
    var id: Int? = null
    var isActive: Boolean? = null
    var isDeleted: Boolean? = null
    var isLiked: Boolean? = null
    var metaData: DorreRaMetaData? = null
    var modifiedAt: String? = null
    var name: String? = null
    var status: String? = null
    var memeTemplate: List<MemeTemplateItem?>? = null
    var thumbnailUrl: String? = null
    var uuid: String? = null
    var likesCount: Long? = null
    var totalPlays: Long? = null
    var user: String? = null
    // All bits start set, meaning "use the default". Key index n clears bit n, so 0xfffffffe is
    // bit 0 and 0xfffbffff is bit 18.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one, and the bit is
        // already cleared.
        0 -> {
          assets = nullableListOfAssetAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          deeplink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          game = nullableGameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          gameUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isActive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isDeleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isLiked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          metaData = nullableDorreRaMetaDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          modifiedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          memeTemplate = nullableListOfMemeTemplateItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          likesCount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          totalPlays = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // The JSON key "user" is kept in the local variable user and passed to the userId
          // property.
          user = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key not in options is discarded together with its whole value, including nested
          // objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low 19 bits are used, so 0xfff80000 means every key was seen, even if some values
    // were null. For example, {"id":5,"name":"x"} clears only bits 5 and 11, giving 0xfffff7df, so
    // the reflective branch runs.
    return if (mask0 == 0xfff80000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      Meme(
          assets = assets,
          createdAt = createdAt,
          deeplink = deeplink,
          game = game,
          gameUrl = gameUrl,
          id = id,
          isActive = isActive,
          isDeleted = isDeleted,
          isLiked = isLiked,
          metaData = metaData,
          modifiedAt = modifiedAt,
          name = name,
          status = status,
          memeTemplate = memeTemplate,
          thumbnailUrl = thumbnailUrl,
          uuid = uuid,
          likesCount = likesCount,
          totalPlays = totalPlays,
          userId = user
      )
    } else {
      // The signature lists the 19 property types in declaration order, with List erased to
      // List::class, followed by the Int mask and DefaultConstructorMarker. It must match Meme's
      // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<Meme> = this.constructorRef ?:
          Meme::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          String::class.java, Game::class.java, String::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, DorreRaMetaData::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the defaults constructor which arguments to ignore in favour of
      // their declared defaults. The marker argument is always null.
      localConstructor.newInstance(
          assets,
          createdAt,
          deeplink,
          game,
          gameUrl,
          id,
          isActive,
          isDeleted,
          isLiked,
          metaData,
          modifiedAt,
          name,
          status,
          memeTemplate,
          thumbnailUrl,
          uuid,
          likesCount,
          totalPlays,
          user,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Meme?) {
    if (value_ == null) {
      // A null Meme is rejected; callers that need null must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written, even for null properties. Whether a null key appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("assets")
    nullableListOfAssetAdapter.toJson(writer, value_.assets)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("deeplink")
    nullableStringAdapter.toJson(writer, value_.deeplink)
    writer.name("game")
    nullableGameAdapter.toJson(writer, value_.game)
    writer.name("game_url")
    nullableStringAdapter.toJson(writer, value_.gameUrl)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("is_deleted")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("is_liked")
    nullableBooleanAdapter.toJson(writer, value_.isLiked)
    writer.name("meta_data")
    nullableDorreRaMetaDataAdapter.toJson(writer, value_.metaData)
    writer.name("modified_at")
    nullableStringAdapter.toJson(writer, value_.modifiedAt)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("template")
    nullableListOfMemeTemplateItemAdapter.toJson(writer, value_.memeTemplate)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("likes_count")
    nullableLongAdapter.toJson(writer, value_.likesCount)
    writer.name("total_plays")
    nullableLongAdapter.toJson(writer, value_.totalPlays)
    // userId is written back under the API key "user", the same key fromJson reads.
    writer.name("user")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Meme)"

}
