/*
 * Converts AllSavedGamesResponse to and from a JSON object with six keys, which one Options table
 * matches by index. fromJson fills nullable locals in whatever order the keys arrive and skips
 * unknown keys. It builds the response after endObject. Five keys must be present and non-null;
 * only experiment may be null or missing. toJson writes all six keys back in a fixed order and
 * reuses the same adapters.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.allSavedGames

import com.syvalix.timepass.api.model.gameFeed.entities.Experiment
import com.syvalix.timepass.api.models.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [AllSavedGamesResponse].
 */
class AllSavedGamesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AllSavedGamesResponse>() {
  /**
   * The when branches in fromJson depend on this index order, so inserting a key here without
   * shifting those branches would send values to the wrong property.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "count",
      "current_page",
      "next",
        "results",
      "total_page",
        "experiment"
  )

  /**
   * This single Int adapter serves count, current_page and total_page, because all three are
   * non-null Int values.
   */
  val countAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "count", )

    val nextAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "next", )

  val resultsAdapter: JsonAdapter<List<Result>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")


  val experimentAdapter: JsonAdapter<Experiment?> = moshi.adapter(
      Experiment::class.java, emptySet(),
      "experiment")


    override fun fromJson(reader: JsonReader): AllSavedGamesResponse {
        reader.beginObject()
        var countValue: Int? = null
        var currentPageValue: Int? = null
        var nextValue: Boolean? = null
        var resultsValue: List<Result>? = null
        var totalPageValue: Int? = null
        var experimentValue: Experiment? = null

    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          countValue = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
              "count", reader)
        }
        1 -> {
          currentPageValue = countAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentPage", "current_page", reader)
        }
        2 -> {
          nextValue = nextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next",
              "next", reader)
        }
        3 -> {
          resultsValue = resultsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("results",
              "results", reader)
        }
        4 -> {
          // total_page goes through the non-null Int adapter, so a JSON null here throws
          // unexpectedNull, whereas GameFeedResponseJsonAdapter accepts it.
          totalPageValue = countAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("totalPage", "total_page", reader)
        }
        5 -> {
          // The value is assigned without a null check, so experiment may end up null.
          experimentValue = experimentAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the reader would next try to read
          // that value as a key. skipValue also consumes a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local that is still null means its key never arrived. For example, a body with
    // no total_page throws missingProperty naming totalPage and total_page.
    return AllSavedGamesResponse(
        count = countValue ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPageValue ?: throw Util.missingProperty("currentPage",
            "current_page", reader),
        next = nextValue ?: throw Util.missingProperty("next", "next", reader),
        results = resultsValue ?: throw Util.missingProperty("results", "results",
            reader),
        totalPage = totalPageValue ?: throw Util.missingProperty("totalPage",
            "total_page", reader),
        experiment = experimentValue
    )
  }

  override fun toJson(writer: JsonWriter, value: AllSavedGamesResponse?) {
    value ?:
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("current_page")
    countAdapter.toJson(writer, value.currentPage)
    writer.name("next")
    nextAdapter.toJson(writer, value.next)
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.name("total_page")
    // total_page is written with the same Int adapter used to read it.
    countAdapter.toJson(writer, value.totalPage)
    writer.name("experiment")
    experimentAdapter.toJson(writer, value.experiment)
    writer.endObject()
  }

  /**
   * A capacity of 43 matches the output exactly: 21 characters of prefix, 21 for the class name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("AllSavedGamesResponse").append(')')
  }
}
