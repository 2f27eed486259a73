/*
 * Converts Results to and from a JSON object whose only known key is "home_feed", while the Kotlin
 * property is named homeFeed. The list goes through a Moshi list adapter that decodes each element
 * with the adapter Moshi supplies for HomeFeedItem.
 */
package com.syvalix.timepass.app.data.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResultsJsonAdapter(moshi: Moshi) : JsonAdapter<Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("home_feed")

  private val listOfHomeFeedItemAdapter: JsonAdapter<List<HomeFeedItem>> =
      moshi.adapter<List<HomeFeedItem>>(Types.newParameterizedType(List::class.java,
      HomeFeedItem::class.java), emptySet(), "homeFeed")

  public override fun fromJson(reader: JsonReader): Results {
    var homeFeed_: List<HomeFeedItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the property homeFeed and the JSON key home_feed, so the message
        // points at the name used in the JSON.
        0 -> homeFeed_ = listOfHomeFeedItemAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("homeFeed", "home_feed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array gives an empty list, but an absent or null home_feed key throws.
    return Results(
        homeFeed = homeFeed_ ?: throw Util.missingProperty("homeFeed", "home_feed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Results?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writing uses the JSON name home_feed rather than the property name, so the output reads back
    // through fromJson.
    writer.name("home_feed")
    listOfHomeFeedItemAdapter.toJson(writer, value_.homeFeed)
    writer.endObject()
  }

  public override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Results").append(')')
  }
}
