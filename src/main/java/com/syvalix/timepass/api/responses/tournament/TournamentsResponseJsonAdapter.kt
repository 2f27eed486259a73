/*
 * Converts TournamentsResponse to and from a JSON object with Moshi. fromJson reads keys in any
 * order through the options table and hands each value to a typed adapter. It records which of the
 * five keys appeared in a bit mask, and that mask picks between the plain constructor and the
 * reflective defaults constructor. toJson writes all five keys in a fixed order. The cached
 * constructor is the only state kept between calls.
 */
package com.syvalix.timepass.api.responses.tournament

import com.squareup.moshi.internal.Util
import com.syvalix.timepass.api.models.Tournament
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TournamentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TournamentsResponse>() {
  /**
   * Index order here must match the when branches in fromJson; selectName returns -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "count", "total_page",
      "results", "current_page")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "next")

  /**
   * Shared by count, total_page and current_page.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val nullableListOfTournamentAdapter: JsonAdapter<List<Tournament>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tournament::class.java), emptySet(),
      "results")

  /**
   * Looked up reflectively on first need and then reused, so later calls skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<TournamentsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TournamentsResponse)"

  override fun fromJson(reader: JsonReader): TournamentsResponse {
    // Starts with every bit set; reading a key clears its own bit (bits 0 to 4), even when the
    // JSON value is null.
    var mask0 = -1
    var next: Boolean? = null
    var count: Int? = null
    var totalPage: Int? = null
    var results: List<Tournament>? = null
    var currentPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          count = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          totalPage = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          results = nullableListOfTournamentAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          currentPage = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0 to 4 are all clear, so all five keys were present. For a body with
    // only count and results, mask0 is 0xfffffff5, so the defaults path runs.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TournamentsResponse(
          next = next,
          count = count,
          totalPage = totalPage,
          results = results,
          currentPage = currentPage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TournamentsResponse> =
          this.constructorRef ?: TournamentsResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their declared
      // defaults, and null fills the marker slot.
      localConstructor.newInstance(
          next,
          count,
          totalPage,
          results,
          currentPage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TournamentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    booleanAdapter.toJson(writer, value_.next)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("total_page")
    intAdapter.toJson(writer, value_.totalPage)
    writer.name("results")
    nullableListOfTournamentAdapter.toJson(writer, value_.results)
    writer.name("current_page")
    intAdapter.toJson(writer, value_.currentPage)
    writer.endObject()
  }
}
