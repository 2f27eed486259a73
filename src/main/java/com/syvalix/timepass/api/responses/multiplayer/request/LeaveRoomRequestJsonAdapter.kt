/*
 * Converts LeaveRoomRequest to and from a JSON object with a single key, game_id. fromJson matches
 * each name against the options table and passes the value to the shared String adapter, while
 * toJson writes the same key back. A null or absent game_id makes reading throw, so a decoded
 * request never holds a missing id.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class LeaveRoomRequest (
 *   @Json(name = "game_id")
 *   val gameId: String
 * )
 * ```
 */
public class LeaveRoomRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LeaveRoomRequest>() {
  /**
   * selectName returns 0 for game_id and -1 for any other name, which sends unknown keys to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameId")

  override fun fromJson(reader: JsonReader): LeaveRoomRequest {
    var gameId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null throws at once; if game_id appears twice, the later value replaces the
        // earlier one.
        0 -> gameId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("gameId", "game_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no game_id key, such as {}, reaches this point with gameId still null and
    // throws here.
    return LeaveRoomRequest(
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: LeaveRoomRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, `value`.gameId)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("LeaveRoomRequest").append(')')
  }
}
