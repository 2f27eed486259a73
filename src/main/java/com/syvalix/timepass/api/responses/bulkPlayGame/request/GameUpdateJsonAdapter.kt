/*
 * Converts GameUpdate to and from JSON field by field, reading keys in any order and skipping
 * unknown ones. One nullable String adapter serves both "game_id" and "updated_at", and a boxed
 * Int adapter serves "count".
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GameUpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameUpdate>() {
  /**
   * Indices 0, 1 and 2 returned by selectName map to game_id, updated_at and count in the when
   * branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("game_id", "updated_at", "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gameId")

  /**
   * javaObjectType asks for java.lang.Integer rather than primitive int, so the adapter can carry
   * null for a missing or null count.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  public override fun toString(): String = "GeneratedJsonAdapter(GameUpdate)"

  public override fun fromJson(reader: JsonReader): GameUpdate {
    var gameId: String? = null
    var updatedAt: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          gameId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          count = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GameUpdate(
        gameId = gameId,
        updatedAt = updatedAt,
        count = count
    )
  }

  /**
   * All three keys are written in fixed order. A null field is handed to its adapter as null, and
   * whether it then appears as a JSON null depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: GameUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("game_id")
    nullableStringAdapter.toJson(writer, value_.gameId)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
