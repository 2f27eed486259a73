/*
 * Converts FriendsListResponse to and from JSON with Moshi. fromJson walks the object once and
 * stores each matched value in a nullable local. It builds the data class only after all five keys
 * were seen. toJson writes the same five keys back in a fixed order. Both directions share the
 * adapters fetched from the Moshi instance at construction.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class FriendsListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendsListResponse>() {
  /**
   * Key order here fixes the index selectName returns, so it must match the when branches in
   * fromJson: count is 0 and total_page is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "data",
      "next", "total_page")

  /**
   * One Int adapter serves count, current_page and total_page; the string argument is the field
   * name Moshi reports in lookup errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val userProfileListAdapter: JsonAdapter<List<UserProfile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile::class.java),
      emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "next")

  override fun toString(): String = "GeneratedJsonAdapter(FriendsListResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): FriendsListResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var data_: List<UserProfile>? = null
    var next: Boolean? = null
    var totalPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws right away rather than waiting for the missing check, and a repeated
        // key simply overwrites the earlier value.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "current_page", reader)
        2 -> data_ = userProfileListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        3 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next",
            reader)
        4 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
            "total_page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null, so a body without "next" throws missingProperty
    // here even when the other four parsed.
    return FriendsListResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "current_page",
            reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        next = next ?: throw Util.missingProperty("next", "next", reader),
        totalPage = totalPage ?: throw Util.missingProperty("totalPage", "total_page", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: FriendsListResponse?) {
    // The parameter type allows null to fit the JsonAdapter signature, but this adapter refuses
    // it; nullSafe() adds null handling around it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("data")
    userProfileListAdapter.toJson(writer, value_.data)
    writer.name("next")
    booleanAdapter.toJson(writer, value_.next)
    writer.name("total_page")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
