/*
 * Reads and writes SuggestedFriendsResponse as a JSON object with "count", "data" and "message"
 * keys. fromJson collects each field in any order and skips unknown keys. It constructs the
 * response only once the object has ended. toJson emits the three fields in a fixed order. List
 * items go through whatever UserProfile adapter the given Moshi resolves.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SuggestedFriendsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuggestedFriendsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "data", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "count")

  /**
   * Asks Moshi for an adapter of the parameterized type List<UserProfile>, so each array element
   * is read with the UserProfile adapter.
   */
  private val listAdapter: JsonAdapter<List<UserProfile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile::class.java),
      emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): SuggestedFriendsResponse {
    var count: Int? = null
    var data: List<UserProfile>? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0, 1 and 2 are count, data and message;
      // any other key gives -1.
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
          reader)

        // An empty array is accepted as an empty list; only a JSON null is rejected.
        1 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)

        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
          "message", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here was absent from the input and raises a
    // missing-property error.
    return SuggestedFriendsResponse(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedFriendsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("data")
    listAdapter.toJson(writer, value_.data)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the result: 21 for the prefix, 24 for the name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SuggestedFriendsResponse").append(')')
  }
}
