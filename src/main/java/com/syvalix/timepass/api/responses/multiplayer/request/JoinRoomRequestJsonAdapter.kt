/*
 * Serializes JoinRoomRequest as a JSON object with avatar, game_id and name, and parses it back
 * through a single Moshi String adapter. fromJson keeps one nullable local per field while reading
 * keys. Only after endObject does it check that each field was seen.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinRoomRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinRoomRequest>() {
  /**
   * The when branches in fromJson rely on this order: 0 is avatar, 1 is game_id, 2 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "game_id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  override fun fromJson(reader: JsonReader): JoinRoomRequest {
    var avatar: String? = null
    var gameId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null value fails at once with both the Kotlin and the JSON name of the field,
      // whereas a missing key is caught only after the loop.
      when (reader.selectName(options)) {
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
            reader)
        1 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
            "game_id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"avatar":"a","name":"n"}, construction fails on gameId because game_id never
    // appeared.
    return JoinRoomRequest(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JoinRoomRequest?) {
    // Null is rejected; nullSafe() is the way to write a nullable value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("game_id")
    stringAdapter.toJson(writer, value_.gameId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JoinRoomRequest)"
}
