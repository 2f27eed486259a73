/*
 * Maps TransactionStatusResponse to a JSON object with the keys "success", "message" and "data",
 * and passes "data" to the StatusData adapter that Moshi returns. fromJson stores each key in a
 * nullable local, in whatever order the keys arrive, then throws if any key is missing. toJson
 * writes the three keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.purchase.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionStatusResponse>() {
  /**
   * Each position is the index selectName returns: 0 is success, 1 is message and 2 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "message", "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val statusDataAdapter: JsonAdapter<StatusData> = moshi.adapter(StatusData::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TransactionStatusResponse").append(')') }

  /**
   * Example: {"success":true,"message":"ok","data":{"status":"x"},"extra":1} gives success true
   * and message "ok". The -1 branch skips "extra".
   */
  override fun fromJson(reader: JsonReader): TransactionStatusResponse {
    var success: Boolean? = null
    var message: String? = null
    var data_: StatusData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // The error names the local data_, while the JSON key is "data".
        2 -> data_ = statusDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order success, message, data, so the first absent key in
    // that order is the one reported.
    return TransactionStatusResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    statusDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
