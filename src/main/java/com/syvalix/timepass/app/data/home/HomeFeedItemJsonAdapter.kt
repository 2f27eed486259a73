/*
 * Converts HomeFeedItem to and from a JSON object with keys "slug", "title" and "position". The
 * string adapter serves both slug and title, and the int adapter handles position. Parsing accepts
 * the keys in any order, ignores unknown keys and throws if any of the three is null or absent.
 * Writing emits them in the order slug, title, position.
 */
package com.syvalix.timepass.app.data.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeFeedItemJsonAdapter(moshi: Moshi) : JsonAdapter<HomeFeedItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "title", "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "slug")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "position")

  public override fun fromJson(reader: JsonReader): HomeFeedItem {
    var slug_: String? = null
    var title_: String? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index matches the key's place in options, with 2 being position. Reordering options
      // without updating these branches would send values to the wrong fields.
      when (reader.selectName(options)) {
        0 -> slug_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        1 -> title_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Position is not range-checked here, so negative values, or the same position on several
    // items, pass through unchanged.
    return HomeFeedItem(
        slug = slug_ ?: throw Util.missingProperty("slug", "slug", reader),
        title = title_ ?: throw Util.missingProperty("title", "title", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HomeFeedItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("HomeFeedItem").append(')')
  }
}
