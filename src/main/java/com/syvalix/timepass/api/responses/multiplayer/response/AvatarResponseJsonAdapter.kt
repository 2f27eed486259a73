/*
 * Maps AvatarResponse to and from a JSON object with the keys data and message. The data array is
 * decoded through a List<String> adapter built from a parameterized type, and message goes through
 * a nullable String adapter. data must be present and non-null, while message may be missing or
 * null. Unknown keys are skipped while reading.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class AvatarResponse (
 *   @Json(name = "data")
 *   val avatars: List<String>,
 *   @Json(name = "message")
 *   val message: String?
 * )
 * ```
 */
public class AvatarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message")

  /**
   * Types.newParameterizedType describes List<String> so Moshi resolves a collection adapter whose
   * elements are read as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "avatars")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): AvatarResponse {
    var avatars: List<String>? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null data array throws here, but an empty array [] is accepted as an empty list.
        0 -> avatars = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("avatars", "data", reader)
        // message has no null check, so a null or absent message leaves the field null.
        1 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {"message":"ok"} throws at this step because data never appeared, while {"data":[]}
    // produces an empty list and a null message.
    return AvatarResponse(
        avatars = avatars ?: throw Util.missingProperty("avatars", "data", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, `value`: AvatarResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfStringAdapter.toJson(writer, `value`.avatars)
    writer.name("message")
    stringAdapter.toJson(writer, `value`.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("AvatarResponse").append(')')
  }
}
