/*
 * Converts GetFriendRequestsResponse to and from JSON using three delegate adapters: one Int
 * adapter shared by count, current_page and total_page, a Boolean adapter for next, and a List
 * adapter for the data array. fromJson gathers the five keys in any order into nullable locals and
 * skips any other key. It constructs the response only after the object closes, so every field
 * must be present and non-null. toJson writes all five keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.social.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetFriendRequestsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetFriendRequestsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "data",
      "next", "total_page")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "count")

  /**
   * Types.newParameterizedType builds the runtime type List<FriendRequestData>, which a plain
   * class literal cannot express because of erasure. Moshi then returns a collection adapter that
   * reads each array element with the FriendRequestData adapter.
   */
  private val listAdapter: JsonAdapter<List<FriendRequestData>> =
      moshi.adapter<List<FriendRequestData>>(Types.newParameterizedType(List::class.java,
      FriendRequestData::class.java), emptySet(), "data")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "next")

  override fun fromJson(reader: JsonReader): GetFriendRequestsResponse {
    var count: Int? = null
    var currentPage: Int? = null
    var data: List<FriendRequestData>? = null
    var next: Boolean? = null
    var totalPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current_page",
            "current_page", reader)
        // A JSON null for the array is rejected, but an empty array [] is accepted and yields an
        // empty list.
        2 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        3 -> next = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next", "next",
            reader)
        4 -> totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_page",
            "total_page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"count":2,"current_page":1,"data":[],"next":false} reaches here with totalPage
    // still null and throws a missing-property error for total_page.
    return GetFriendRequestsResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        current_page = currentPage ?: throw Util.missingProperty("current_page", "current_page",
            reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        next = next ?: throw Util.missingProperty("next", "next", reader),
        total_page = totalPage ?: throw Util.missingProperty("total_page", "total_page", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetFriendRequestsResponse?) {
    // Null input is refused instead of being written as JSON null; wrap the adapter with
    // nullSafe() for that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.current_page)
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.name("next")
    booleanAdapter.toJson(writer, value_.next)
    writer.name("total_page")
    intAdapter.toJson(writer, value_.total_page)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetFriendRequestsResponse)"
}
