/*
 * Maps InviteMultiplayerRequest to and from a two-key JSON object, game_id and friend_social_id,
 * both handled by one String adapter from Moshi. Parsing accepts any key order and ignores extra
 * keys. Both values must be present and non-null.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteMultiplayerRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InviteMultiplayerRequest>() {
  /**
   * Index 0 is game_id and index 1 is friend_social_id, the values that the when in fromJson
   * switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id",
      "friend_social_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameId")

  override fun fromJson(reader: JsonReader): InviteMultiplayerRequest {
    var gameId: String? = null
    var friendSocialId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"friend_social_id":"f","game_id":"g","x":0} the loop sets friendSocialId to f and
      // gameId to g and skips x, giving InviteMultiplayerRequest("g", "f").
      when (reader.selectName(options)) {
        0 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
            "game_id", reader)
        1 -> friendSocialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "friendSocialId", "friend_social_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InviteMultiplayerRequest(
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
        friendSocialId = friendSocialId ?: throw Util.missingProperty("friendSocialId",
            "friend_social_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InviteMultiplayerRequest?) {
    // Writing null throws; use nullSafe() when the value may be absent.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, value_.gameId)
    writer.name("friend_social_id")
    stringAdapter.toJson(writer, value_.friendSocialId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InviteMultiplayerRequest)"
}
