/*
 * Maps ParticipantListRequest to and from a JSON object whose only known key is game_id. Reading
 * loops over the object's names, decodes game_id with the String adapter and skips every other
 * key. Writing emits that key with the request's id. Reading throws when game_id is null or
 * absent, so a decoded request always carries a non-null id.
 */
package com.syvalix.timepass.api.responses.multiplayer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class ParticipantListRequest (
 *   @Json(name = "game_id")
 *   val gameId: String
 * )
 * ```
 */
public class ParticipantListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParticipantListRequest>() {
  /**
   * Position 0 here is the index that selectName reports for game_id, and the when branch below
   * relies on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameId")

  override fun fromJson(reader: JsonReader): ParticipantListRequest {
    var gameId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for game_id throws here rather than leaving the id unset.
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
    // For input like {"other":1}, the unknown key is skipped, gameId stays null and this line
    // throws.
    return ParticipantListRequest(
        gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ParticipantListRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    stringAdapter.toJson(writer, `value`.gameId)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ParticipantListRequest").append(')')
  }
}
