/*
 * Converts TransactionsResponse to and from a JSON object with the keys next, count, total_page,
 * results and current_page. fromJson reads keys in any order, skips unknown names, and tracks
 * which optional keys appeared in mask0. results is the only required key, so it is checked
 * separately: a JSON null fails as soon as it is read, and a missing key fails after the object
 * closes. The mask then selects the direct constructor or the cached defaults constructor, and
 * toJson writes all five keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionsResponse>() {
  /**
   * selectName returns the index into this list, so the when branches in fromJson rely on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next", "count", "total_page",
      "results", "current_page")

  private val nextAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "next")

  /**
   * Shared by count, total_page and current_page, since all three are nullable Ints.
   */
  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * A parameterized List<TransactionData> type lets Moshi build a list adapter that reads each
   * element with the TransactionData adapter it resolves.
   */
  private val resultsAdapter: JsonAdapter<List<TransactionData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TransactionData::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<TransactionsResponse>? = null

  override fun fromJson(reader: JsonReader): TransactionsResponse {
    // Bits 0x1, 0x2, 0x4 and 0x10 are cleared as next, count, total_page and current_page are
    // read; bit 0x8 belongs to results, which has no default and never clears it.
    var mask0 = -1
    var next: Boolean? = null
    var count: Int? = null
    var totalPage: Int? = null
    var results: List<TransactionData>? = null
    var currentPage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          next = nextAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          count = countAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          totalPage = countAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          // A JSON null for the non-null results field is rejected here, before the rest of the
          // object is read.
          results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
              "results", reader)
        }

        4 -> {
          currentPage = countAdapter.fromJson(reader)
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
    // Because bit 0x8 stays set, the all-present value is -1 with 0x17 cleared, which is -24, not
    // -32.
    if (mask0 == -24) {
      return TransactionsResponse(
          next = next,
          count = count,
          totalPage = totalPage,
          results = results ?: throw Util.missingProperty("results", "results", reader),
          currentPage = currentPage
      )
    } else {
      // List::class.java is the erased parameter type of the constructor, followed by the mask int
      // and the marker used by the defaults constructor.
      val localConstructor: Constructor<TransactionsResponse> = this.constructorRef ?:
          TransactionsResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, 
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      // results must be non-null on this path as well, and its unchanged mask bit does not affect
      // it because the parameter has no default.
      return localConstructor.newInstance(
          next,
          count,
          totalPage,
          results ?: throw Util.missingProperty("results", "results", reader),
          currentPage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TransactionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    nextAdapter.toJson(writer, value.next)
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("total_page")
    countAdapter.toJson(writer, value.totalPage)
    // results is always written because the field is non-null; the optional fields go through
    // their adapters' null handling.
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.name("current_page")
    countAdapter.toJson(writer, value.currentPage)
    writer.endObject()
  }

  /**
   * The capacity 42 fits the exact length of "GeneratedJsonAdapter(TransactionsResponse)": 21 + 20
   * + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TransactionsResponse").append(')') }
}
