/*
 * Reads and writes CreateRoomRequest as a JSON object with five string fields, using one String
 * adapter from Moshi for all of them. fromJson walks the keys and collects each value into a
 * nullable local. It builds the request after endObject. toJson always writes the keys in a fixed
 * order: avatar, duration, game_id, mode, name.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateRoomRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateRoomRequest>() {
  /**
   * A key's position in this list is the index that selectName returns, matching the when branches
   * 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "duration", "game_id",
      "mode", "name")

  /**
   * A single String adapter is reused for every field because all five are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "avatar")

  override fun fromJson(reader: JsonReader): CreateRoomRequest {
    var avatar: String? = null
    var duration: String? = null
    var gameId: String? = null
    var mode: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key fails at once. An unknown key such as "extra" is dropped
      // together with its value. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
            reader)
        1 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        2 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
            "game_id", reader)
        3 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are missing, the error names the first one in argument order, starting with
    // avatar.
    return CreateRoomRequest(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateRoomRequest?) {
    // A null value throws here; nullSafe() wraps the adapter so that it writes null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("game_id")
    stringAdapter.toJson(writer, value_.gameId)
    writer.name("mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateRoomRequest)"
}
