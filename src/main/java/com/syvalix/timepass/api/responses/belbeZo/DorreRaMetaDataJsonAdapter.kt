/*
 * Converts between a JSON object and DorreRaMetaData. fromJson uses a bit mask to record whether
 * like_deeplink was present, then builds the object either with the plain constructor or with the
 * Kotlin defaults constructor found by reflection. toJson always writes the single like_deeplink
 * key through the same String adapter.
 */
package com.syvalix.timepass.api.responses.belbeZo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes DorreRaMetaData under the JSON key "like_deeplink". Unknown keys are skipped.
 */
class DorreRaMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<DorreRaMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("like_deeplink")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "likeDeeplink")

  @Volatile
  private var constructorRef: Constructor<DorreRaMetaData>? = null

  override fun fromJson(reader: JsonReader): DorreRaMetaData {
    var likeDeeplink: String? = null
    // Every bit starts set, meaning "use the default"; bit 0 is cleared once like_deeplink is
    // read, even when its value is JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          likeDeeplink = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"like_deeplink":"x"} leaves mask at 0xfffffffe and calls the constructor
    // directly, while {} keeps mask at -1 and goes through the reflective path, where Kotlin fills
    // in the null default.
    return if (mask == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      DorreRaMetaData(
          likeDeeplink = likeDeeplink
      )
    } else {
      // The constructor takes the String, the Int mask and the marker; it is looked up on first
      // use and then cached in constructorRef.
      val localConstructor: Constructor<DorreRaMetaData> = this.constructorRef ?:
          DorreRaMetaData::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      localConstructor.newInstance(
          likeDeeplink,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DorreRaMetaData?) {
    if (value_ == null) {
      // A null value is rejected here; the adapter must be wrapped in nullSafe() to write nullable
      // values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("like_deeplink")
    stringAdapter.toJson(writer, value_.likeDeeplink)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DorreRaMetaData)"

}
