/*
 * Maps a Category to and from a JSON object with keys "languages", "rank" and "uuid", passing each
 * value to an adapter taken from Moshi once at construction. fromJson gathers values into nullable
 * locals in whatever key order the input uses. It builds the Category only after the closing
 * brace, so all three keys are required. toJson always writes them in the fixed order languages,
 * rank, uuid.
 */
package com.syvalix.timepass.app.data.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("languages", "rank", "uuid")

  private val languagesAdapter: JsonAdapter<Languages> = moshi.adapter<Languages>(Languages::class.java,
      emptySet(), "languages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "rank")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uuid")

  public override fun fromJson(reader: JsonReader): Category {
    var languages_: Languages? = null
    var rank: Int? = null
    var uuid_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indexes follow the order in options: 0 is languages, 1 is rank and 2 is uuid, while -1
      // is any key outside that list.
      when (reader.selectName(options)) {
        0 -> languages_ = languagesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("languages", "languages", reader)
        1 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        2 -> uuid_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops a nested object or array whole, so an unknown field such as "color":
          // {...} does not upset the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"rank": 2, "uuid": "a"} the loop ends with languages_ still null, so construction
    // throws a missing-property error that names languages.
    return Category(
        languages = languages_ ?: throw Util.missingProperty("languages", "languages", reader),
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        uuid = uuid_ ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languages")
    languagesAdapter.toJson(writer, value_.languages)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Category").append(')')
  }
}
