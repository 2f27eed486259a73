/*
 * Converts AgoraTokenResponse to and from a JSON object with the keys channel, expires_at, token
 * and type. The three string fields share one nullable String adapter, and expires_at uses a boxed
 * Int adapter. Because every field is nullable and no missing-key check exists, any subset of keys
 * parses without error, and unknown keys are skipped. toJson writes the four keys in a fixed
 * order; whether a null field is emitted depends on the writer's serializeNulls setting.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class AgoraTokenResponse (
 *   @Json(name = "channel")
 *   val channel: String?,
 *   @Json(name = "expires_at")
 *   val expiresAt: Int?,
 *   @Json(name = "token")
 *   val token: String?,
 *   @Json(name = "type")
 *   val type: String?
 * )
 * ```
 */
public class AgoraTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AgoraTokenResponse>() {
  /**
   * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "expires_at", "token",
      "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null gives null
   * instead of the failure a primitive int adapter would raise.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresAt")

  override fun fromJson(reader: JsonReader): AgoraTokenResponse {
    var channel: String? = null
    var expiresAt: Int? = null
    var token: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channel = stringAdapter.fromJson(reader)
        // A value that is not a whole number, such as 12.5 or "soon", makes the Int adapter throw.
        1 -> expiresAt = integerAdapter.fromJson(reader)
        2 -> token = stringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the input is passed through as null; nothing here enforces presence.
    return AgoraTokenResponse(
        channel = channel,
        expiresAt = expiresAt,
        token = token,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AgoraTokenResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    stringAdapter.toJson(writer, `value`.channel)
    writer.name("expires_at")
    integerAdapter.toJson(writer, `value`.expiresAt)
    writer.name("token")
    stringAdapter.toJson(writer, `value`.token)
    writer.name("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("AgoraTokenResponse").append(')')
  }
}
