/*
 * Converts GameBySlugResponse to and from a JSON object whose one required key is "data", and
 * hands the nested Game to an adapter supplied by the Moshi instance. fromJson scans the keys in
 * any order and keeps the last "data" it sees. It fails if that value is null or the key is
 * absent. toJson writes that single key back.
 */
package com.syvalix.timepass.api.responses.gameFeed

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GameBySlugResponse].
 */
class GameBySlugResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameBySlugResponse>() {
  /**
   * selectName returns the matching index from this table, 0 for "data", or -1 for any other key.
   */
  val options: JsonReader.Options = JsonReader.Options.of("data")
  val dataAdapter: JsonAdapter<Game> = moshi.adapter(Game::class.java, emptySet(), "data")


  override fun fromJson(reader: JsonReader): GameBySlugResponse {
    reader.beginObject()
    var dataValue: Game? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, while an absent key is only detected after the loop.
          dataValue = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GameBySlugResponse(
        data = dataValue ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GameBySlugResponse?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * A capacity of 40 fits the output exactly: 21 characters of "GeneratedJsonAdapter(", 18 for the
   * class name and one for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("GameBySlugResponse").append(')')
  }
}
