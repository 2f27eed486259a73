/*
 * Converts VerifyRequest to and from a JSON object with five keys, where mobile is read and
 * written as a number and the other four as strings. fromJson gathers values in nullable locals in
 * whatever order the keys appear and ignores unknown keys. It builds the object only after the
 * object ends, so any missing key fails there. toJson always writes all five keys in declaration
 * order.
 */
package com.syvalix.timepass.api.responses.sms.verify.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "mobile", "otp",
      "type", "country_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "deviceId")

  /**
   * The Long adapter handles mobile as a JSON number, so a phone number with leading zeros or a
   * plus sign cannot be kept as written.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "mobile")

  /**
   * The capacity of 35 equals the length of GeneratedJsonAdapter(VerifyRequest), which is 20 + 1 +
   * 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter").append('(').append("VerifyRequest").append(')') }

  override fun fromJson(reader: JsonReader): VerifyRequest {
    var deviceId: String? = null
    var mobile: Long? = null
    var otp: String? = null
    var type: String? = null
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        // For example, {"mobile": 9876543210} yields 9876543210L, while a null value throws here
        // rather than at construction.
        1 -> mobile = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile",
            reader)
        2 -> otp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp", "otp", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The order of these missing-key checks decides which name is reported when several are
    // absent: deviceId is checked first and countryCode last.
    return VerifyRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
        otp = otp ?: throw Util.missingProperty("otp", "otp", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country_code",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("mobile")
    longAdapter.toJson(writer, value_.mobile)
    writer.name("otp")
    stringAdapter.toJson(writer, value_.otp)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("country_code")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.endObject()
  }
}
