/*
 * Converts a ParticipantListResponse to and from a JSON object with the keys "data", "message" and
 * "success", handing each value to a Moshi adapter fetched once in the constructor. fromJson
 * matches each key to its index in the options table, fills three nullable locals and then calls
 * the constructor, so any key absent from the input stays null. toJson passes all three properties
 * to their adapters in a fixed order, even when they are null.
 */
package com.syvalix.timepass.api.responses.multiplayer.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParticipantListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParticipantListResponse>() {
  /**
   * The index of each name here is the number selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "success")

  private val participantListDataAdapter: JsonAdapter<ParticipantListData> =
      moshi.adapter(ParticipantListData::class.java, emptySet(), "participantListData")

  private val messageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val successAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  override fun fromJson(reader: JsonReader): ParticipantListResponse {
    var participantListData: ParticipantListData? = null
    var message: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> participantListData = participantListDataAdapter.fromJson(reader)
        1 -> message = messageAdapter.fromJson(reader)
        2 -> success = successAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops only the key; skipValue must also consume its value, or the next
          // hasNext and selectName would read the value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so an empty object {} yields a response whose three fields are all
    // null.
    return ParticipantListResponse(
        participantListData,
        message,
        success
    )
  }

  override fun toJson(writer: JsonWriter, value: ParticipantListResponse?) {
    if (value == null) {
      // The adapter rejects a null response outright, so a caller that may hold null must wrap it
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    participantListDataAdapter.toJson(writer, value.participantListData)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("success")
    successAdapter.toJson(writer, value.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ParticipantListResponse").append(')') }
}
