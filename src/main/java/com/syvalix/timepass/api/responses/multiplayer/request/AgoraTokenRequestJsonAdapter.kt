/*
 * Converts AgoraTokenRequest to and from a JSON object keyed game_uuid, room and type, handing
 * each value to a String or Int adapter taken from the supplied Moshi. Reading fills one nullable
 * local per field. The request is built only after the object is closed, so every key must appear
 * with a non-null value.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgoraTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgoraTokenRequest>() {
  /**
   * The key order here sets the indices 0 to 2 that selectName returns in fromJson, so the list
   * and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_uuid", "room", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameUuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "room")

  override fun fromJson(reader: JsonReader): AgoraTokenRequest {
    var gameUuid: String? = null
    var room: Int? = null
    var type: String? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value. An unknown
    // key (index -1) is skipped along with its value, so {"room":3,"extra":1} sets only room.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gameUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameUuid",
            "game_uuid", reader)
        1 -> room = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("room", "room", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object fails here on gameUuid, the first field checked.
    return AgoraTokenRequest(
        gameUuid = gameUuid ?: throw Util.missingProperty("gameUuid", "game_uuid", reader),
        room = room ?: throw Util.missingProperty("room", "room", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AgoraTokenRequest?) {
    // Null input is rejected rather than written as JSON null; callers that need null must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_uuid")
    stringAdapter.toJson(writer, value_.gameUuid)
    writer.name("room")
    intAdapter.toJson(writer, value_.room)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AgoraTokenRequest)"
}
