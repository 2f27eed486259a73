/*
 * Converts GameByUUIDsResponse to and from JSON through Moshi. The "data" array is delegated to an
 * adapter for List<Game>, and "message" to a String adapter; both adapters are built once from the
 * Moshi instance passed in. Neither field is required, so any subset of keys decodes without
 * error.
 */
package com.syvalix.timepass.api.responses.bulkGameByUUIDs.response

import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GameByUUIDsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameByUUIDsResponse>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson: 0 for "data", 1 for
   * "message", and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message")

  private val nullableListOfGameAdapter: JsonAdapter<List<Game>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java),
      emptySet(), "gameList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  public override fun toString(): String = "GeneratedJsonAdapter(GameByUUIDsResponse)"

  public override fun fromJson(reader: JsonReader): GameByUUIDsResponse {
    // Locals start null, so a key absent from the JSON leaves its field null. A repeated key keeps
    // the last value read.
    var gameList: List<Game>? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gameList = nullableListOfGameAdapter.fromJson(reader)
        }
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GameByUUIDsResponse(
        gameList = gameList,
        message = message
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GameByUUIDsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfGameAdapter.toJson(writer, value_.gameList)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
