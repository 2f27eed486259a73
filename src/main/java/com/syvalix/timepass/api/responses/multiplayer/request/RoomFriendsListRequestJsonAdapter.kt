/*
 * Serializes RoomFriendsListRequest as a JSON object holding only game_id and parses it back.
 * fromJson recognizes that key through the options table, decodes it with the String adapter and
 * discards any other members. A null value or an absent key makes fromJson throw. toJson rejects a
 * null request and otherwise writes the single game_id pair.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * class RoomFriendsListRequest (
 *   @Json(name = "game_id")
 *   val gameId: String
 * )
 * ```
 */
public class RoomFriendsListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RoomFriendsListRequest>() {
  /**
   * selectName yields 0 for game_id; a new key would need a new index here and a matching branch
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameId")

  override fun fromJson(reader: JsonReader): RoomFriendsListRequest {
    var gameId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is rejected immediately, naming both the property and its JSON key in the
        // error.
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
    // The missing-key check runs only after the whole object is consumed, so extra keys never
    // cause a failure.
    return RoomFriendsListRequest(
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: RoomFriendsListRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, `value`.gameId)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("RoomFriendsListRequest").append(')')
  }
}
