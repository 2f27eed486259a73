/*
 * Reads and writes StartGameRequest as a JSON object with the single key game_id. The read loop
 * dispatches on the index that selectName returns from the options table. Matched values go
 * through the String adapter, and unmatched names are skipped. Reading fails on a null or absent
 * game_id, and writing fails on a null request.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class StartGameRequest (
 *   @Json(name = "game_id")
 *   val gameId: String
 * )
 * ```
 */
public class StartGameRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartGameRequest>() {
  /**
   * Only game_id is listed, so every other key maps to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameId")

  override fun fromJson(reader: JsonReader): StartGameRequest {
    var gameId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If game_id is null, reading throws here instead of building a request with no id.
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
    // Throws when the object ended without any game_id, for example on input {}.
    return StartGameRequest(
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: StartGameRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, `value`.gameId)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("StartGameRequest").append(')')
  }
}
