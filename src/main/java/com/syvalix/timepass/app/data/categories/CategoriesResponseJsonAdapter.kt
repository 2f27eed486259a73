/*
 * Converts CategoriesResponse to and from a JSON object with a single "categories" key. The array
 * itself goes to a Moshi list adapter, which decodes each element with whatever adapter Moshi
 * supplies for Category. Reading skips extra keys but rejects a null or absent list.
 */
package com.syvalix.timepass.app.data.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoriesResponse>() {
  /**
   * The prepared Options table lets selectName return 0 for "categories" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfCategoryAdapter: JsonAdapter<List<Category>> = moshi.adapter<List<Category>>(
      Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  public override fun fromJson(reader: JsonReader): CategoriesResponse {
    var categories_: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a repeated key simply overwrites the list read
        // earlier.
        0 -> categories_ = listOfCategoryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, categories_ is still null, so an input of {} fails with a
    // missing-property error rather than giving an empty list.
    return CategoriesResponse(
        categories = categories_ ?: throw Util.missingProperty("categories", "categories",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CategoriesResponse").append(')')
  }
}
