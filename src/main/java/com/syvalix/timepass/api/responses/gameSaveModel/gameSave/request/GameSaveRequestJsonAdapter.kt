/*
 * Reads and writes GameSaveRequest as a JSON object with a single game key through Moshi. fromJson
 * requires that key, rejects a null value for it and skips any other keys. toJson writes exactly
 * that one key.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameSave.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GameSaveRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GameSaveRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("game")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "game")

  override fun fromJson(reader: JsonReader): GameSaveRequest {
    var game: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for game and -1 for any other key; both the name and the value of an
      // unknown key are skipped so the reader stays in step.
      when (reader.selectName(options)) {
        0 -> game = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If game never appeared in the object, building fails here with a missing-property error.
    return GameSaveRequest(
        game = game ?: throw Util.missingProperty("game", "game", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GameSaveRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game")
    stringAdapter.toJson(writer, value.game)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GameSaveRequest)"
}
