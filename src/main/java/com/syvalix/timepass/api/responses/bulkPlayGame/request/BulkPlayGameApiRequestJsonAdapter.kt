/*
 * Converts BulkPlayGameApiRequest to and from JSON via a List<GameUpdate> adapter taken from the
 * supplied Moshi, so each element goes through whatever GameUpdate adapter that Moshi resolves.
 * The single "game_updates" key is mandatory on decode.
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BulkPlayGameApiRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BulkPlayGameApiRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("game_updates")

  private val listOfGameUpdateAdapter: JsonAdapter<List<GameUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GameUpdate::class.java),
      emptySet(), "gameUpdates")

  public override fun toString(): String = "GeneratedJsonAdapter(BulkPlayGameApiRequest)"

  public override fun fromJson(reader: JsonReader): BulkPlayGameApiRequest {
    // Nullable only as a marker for "not seen yet". The constructor call below turns a value that
    // is still null into a missing-property error.
    var gameUpdates: List<GameUpdate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "game_updates" is rejected here at once, with an error naming both the
          // Kotlin property and the JSON key, rather than being treated like an absent key.
          gameUpdates = listOfGameUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameUpdates",
              "game_updates", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BulkPlayGameApiRequest(
        gameUpdates = gameUpdates ?: throw Util.missingProperty("gameUpdates", "game_updates",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BulkPlayGameApiRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_updates")
    listOfGameUpdateAdapter.toJson(writer, value_.gameUpdates)
    writer.endObject()
  }
}
