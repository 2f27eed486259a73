/*
 * Converts FriendRequestData to and from a flat JSON object of seven string fields, all handled by
 * one shared String adapter. fromJson collects each field into a nullable local as its key
 * appears, in any order, and skips keys outside the options list. It builds the object only after
 * the closing brace has been read. A field given as an explicit null fails at once, while a field
 * that never appeared fails after endObject. toJson always emits all seven keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.social.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendRequestData>() {
  /**
   * The order here sets the indices matched by the when in fromJson, with avatar as 0 and uuid as
   * 6. Reordering one list without the other would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "created_at",
      "from_user", "name", "status", "updated_at", "uuid")

  /**
   * A single adapter serves every field, because all seven are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "avatar")

  override fun fromJson(reader: JsonReader): FriendRequestData {
    var avatar: String? = null
    var createdAt: String? = null
    var fromUser: String? = null
    var name: String? = null
    var status: String? = null
    var updatedAt: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value; for example, two "status" entries leave status set
      // from the second one.
      when (reader.selectName(options)) {
        0 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        2 -> fromUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromUser",
            "from_user", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        5 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
            "updated_at", reader)
        6 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object without "uuid" parses every other field and then throws here, naming
    // property uuid and JSON key uuid. Each error pairs the Kotlin name with the JSON name, such
    // as createdAt with created_at.
    return FriendRequestData(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        fromUser = fromUser ?: throw Util.missingProperty("fromUser", "from_user", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FriendRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    // Keys are written in their JSON spelling, so the output can be read back by fromJson.
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("from_user")
    stringAdapter.toJson(writer, value_.fromUser)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FriendRequestData)"
}
