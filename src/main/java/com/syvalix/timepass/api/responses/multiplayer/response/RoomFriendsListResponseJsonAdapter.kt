/*
 * Reads and writes RoomFriendsListResponse as a JSON object. While reading, fromJson clears one
 * mask bit for each defaulted key it sees. Once the object ends, the mask picks the path: if every
 * defaulted key was present, it calls the plain constructor. Otherwise it calls the Kotlin
 * defaults constructor through reflection and passes the mask, so absent properties get their
 * declared defaults. data has no default: an explicit null and a missing key each throw.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.syvalix.timepass.api.responses.social.UserProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomFriendsListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomFriendsListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "data",
      "next", "total_page")

  /**
   * A single Int? adapter serves count, current_page and total_page; the "count" argument only
   * names the field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val userProfileListAdapter: JsonAdapter<List<UserProfile?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile::class.java),
      emptySet(), "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "next")

  /**
   * Written and read by any thread that parses. If two threads race, both may look the constructor
   * up, and each stores an equivalent result.
   */
  @Volatile
  private var cachedConstructor: Constructor<RoomFriendsListResponse>? = null

  override fun fromJson(reader: JsonReader): RoomFriendsListResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var `data`: List<UserProfile?>? = null
    var next: Boolean? = null
    var totalPage: Int? = null
    var mask: Int
    reader.beginObject()
    // All bits start set, meaning "use the default". Bit n stands for constructor parameter n.
    mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          // Clears bit 0, for count. This happens even when the value is an explicit null, which
          // is then passed as given.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          currentPage = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for data fails here, while a missing key fails later with
          // missingProperty.
          `data` = userProfileListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
        3 -> {
          next = nullableBooleanAdapter.fromJson(reader)
          // Skips bit 2 for data, because data has no default; next is parameter 3, so bit 3 is
          // cleared.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          totalPage = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This pattern has bits 0, 1, 3 and 4 clear and bit 2 set, which happens only when count,
    // current_page, next and total_page all appeared. For example, input with only count and data
    // leaves the mask at 0xfffffffe, so it goes to the reflective path.
    if (mask == 0b11111111111111111111111111100100.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return RoomFriendsListResponse(
          count,
          currentPage,
          `data` ?: throw Util.missingProperty("data_", "data", reader),
          next,
          totalPage
      )
    }
    val localConstructor: Constructor<RoomFriendsListResponse>? = this.cachedConstructor
    val constructor: Constructor<RoomFriendsListResponse>
    if (localConstructor == null) {
      // The defaults constructor takes the five property types, then a primitive int for the mask,
      // then the marker type that keeps its signature distinct.
      constructor =
          RoomFriendsListResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = constructor
    } else {
      constructor = localConstructor
    }
    // The trailing null fills the marker parameter. The mask tells Kotlin which arguments to
    // replace with their defaults.
    return constructor.newInstance(
        count,
        currentPage,
        `data` ?: throw Util.missingProperty("data_", "data", reader),
        next,
        totalPage,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RoomFriendsListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("current_page")
    nullableIntAdapter.toJson(writer, value.currentPage)
    writer.name("data")
    userProfileListAdapter.toJson(writer, value.`data`)
    writer.name("next")
    nullableBooleanAdapter.toJson(writer, value.next)
    writer.name("total_page")
    nullableIntAdapter.toJson(writer, value.totalPage)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RoomFriendsListResponse").append(')') }
}
