/*
 * Reads and writes PurchaseInvoiceResponse as JSON, handing each of the three values to an adapter
 * taken from the supplied Moshi. Every property is required and has no default, so fromJson fills
 * locals while scanning the object and then calls the primary constructor directly. It fails on
 * any field that is null or absent. Unknown keys are skipped without error.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseInvoiceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseInvoiceResponse>() {
  /**
   * Positions 0, 1 and 2 must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "success")

  private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "data")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseInvoiceResponse)"

  override fun fromJson(reader: JsonReader): PurchaseInvoiceResponse {
    var data: Data? = null
    var message: String? = null
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name the Kotlin property data_ and the JSON key data. A null value for
        // any of the three keys throws right where it is read.
        0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty only here, after endObject has consumed the whole
    // object; if a key appears twice, the last value read wins.
    return PurchaseInvoiceResponse(
      data = data ?: throw Util.missingProperty("data_", "data", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader),
      success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  /**
   * Emits data, message and success in that order, under the same keys fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseInvoiceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
