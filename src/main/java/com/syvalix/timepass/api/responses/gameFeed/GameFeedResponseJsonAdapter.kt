/*
 * Reads and writes GameFeedResponse as a JSON object with six keys, which one Options table
 * matches by index. fromJson collects each value into a nullable local as keys arrive in any order
 * and skips unknown keys. It builds the response only after endObject. An explicit null in a
 * required key fails immediately, while a missing required key fails at the end. toJson always
 * writes all six keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.gameFeed

import com.syvalix.timepass.api.model.gameFeed.entities.Experiment
import com.syvalix.timepass.api.models.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GameFeedResponse].
 */
class GameFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameFeedResponse>() {
  /**
   * This index order must match the when branches in fromJson: 0 count, 1 current_page, 2 next, 3
   * results, 4 total_page, 5 experiment.
   */
  val options: JsonReader.Options = JsonReader.Options.of("count", "current_page", "next",
      "results", "total_page", "experiment")

  /**
   * count and current_page share this adapter because both are non-null Int values.
   */
  val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  val nextAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "next")

  val resultsAdapter: JsonAdapter<List<Game>> = moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java), emptySet(), "results")

  /**
   * This adapter is built from the boxed Integer class, so a JSON null comes back as null instead
   * of failing, which keeps total_page optional.
   */
  val totalPageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalPage")

  val experimentAdapter: JsonAdapter<Experiment?> = moshi.adapter(Experiment::class.java, emptySet(), "experiment")



  override fun fromJson(reader: JsonReader): GameFeedResponse {
    reader.beginObject()
    var countValue: Int? = null
    var currentPageValue: Int? = null
    var nextValue: Boolean? = null
    var resultsValue: List<Game>? = null
    var totalPageValue: Int? = null
    var experimentValue: Experiment? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is repeated, the later value overwrites the earlier one, so the last occurrence
        // wins.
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
              Util.unexpectedNull("results", "results", reader)
        }
        // There is no null check, so a null or missing total_page leaves totalPage null.
        4 -> {
          totalPageValue = totalPageAdapter.fromJson(reader)
        }
        5 -> {
          experimentValue = experimentAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared. missingProperty then
    // reports both the Kotlin property name and the JSON key.
    return GameFeedResponse(
        count = countValue ?: throw Util.missingProperty("count", "count", reader),
        currentPage = currentPageValue ?: throw Util.missingProperty("currentPage",
            "current_page", reader),
        next = nextValue ?: throw Util.missingProperty("next", "next", reader),
        results = resultsValue ?: throw Util.missingProperty("results", "results",
            reader),
        totalPage = totalPageValue,
        experiment = experimentValue
    )
  }

  override fun toJson(writer: JsonWriter, value: GameFeedResponse?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
    // A null totalPage or experiment is still passed to its adapter after the name is written, so
    // whether that key shows up depends on how the writer handles nulls.
    totalPageAdapter.toJson(writer, value.totalPage)
    writer.name("experiment")
    experimentAdapter.toJson(writer, value.experiment)
    writer.endObject()
  }

  /**
   * 38 is the exact output length: 21 for the prefix, 16 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("GameFeedResponse").append(')')
  }
}
