/*
 * Converts SmsLoginRequest to and from a JSON object whose three keys, country_code, mobile and
 * type, all hold strings. fromJson puts each value into a nullable local as its key arrives, in
 * any order. It builds the object only after the closing brace and fails if a key is absent.
 * toJson writes the three keys in a fixed order. One String adapter from the Moshi instance serves
 * all three fields.
 */
package com.syvalix.timepass.api.responses.sms.login.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SmsLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SmsLoginRequest>() {
  /**
   * The position of each name here is the case number matched in fromJson, so reordering this list
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country_code", "mobile", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "countryCode")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("SmsLoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): SmsLoginRequest {
    var countryCode: String? = null
    var mobile: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key seen twice keeps its last value, and an explicit JSON null throws rather than
        // being stored.
        0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country_code", reader)
        1 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile",
            reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are only found here, after the whole object has been read.
    return SmsLoginRequest(
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code",
            reader),
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SmsLoginRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
