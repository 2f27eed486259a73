/*
 * Converts KickPlayerFromRoomRequest to and from a JSON object with game_id and participant_id,
 * using one String adapter from Moshi for both. Parsing collects values while scanning keys in any
 * order, and throws if either value is null or absent. Writing emits game_id first, then
 * participant_id.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KickPlayerFromRoomRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KickPlayerFromRoomRequest>() {
  /**
   * selectName returns 0 for game_id and 1 for participant_id, matching the branches below; any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id", "participant_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameId")

  override fun fromJson(reader: JsonReader): KickPlayerFromRoomRequest {
    var gameId: String? = null
    var participantId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
            "game_id", reader)
        // A repeated participant_id key overwrites the earlier value, so the last one wins.
        1 -> participantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "participantId", "participant_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KickPlayerFromRoomRequest(
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
        participantId = participantId ?: throw Util.missingProperty("participantId",
            "participant_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KickPlayerFromRoomRequest?) {
    // Null input throws instead of being written as JSON null; wrap the adapter with nullSafe() to
    // allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, value_.gameId)
    writer.name("participant_id")
    stringAdapter.toJson(writer, value_.participantId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(KickPlayerFromRoomRequest)"
}
