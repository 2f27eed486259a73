/*
 * Converts ProfileStatsData to and from a flat JSON object of four integers with Moshi. fromJson
 * matches keys through options into nullable locals, skips unknown ones, and builds the object
 * only when all four were present. toJson writes them back in the same order as the options list.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProfileStatsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileStatsData>() {
  /**
   * Each key's position, coin_balance 0 to challenges_won 3, is the branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coin_balance",
      "current_streak_days", "tournaments_won", "challenges_won")

  /**
   * A single Int adapter reads and writes all four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "coinBalance")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileStatsData)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProfileStatsData {
    var coinBalance: Int? = null
    var currentStreakDays: Int? = null
    var tournamentsWon: Int? = null
    var challengesWon: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a stat throws instead of defaulting to zero.
        0 -> coinBalance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinBalance",
            "coin_balance", reader)
        1 -> currentStreakDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentStreakDays",
            "current_streak_days", reader)
        2 -> tournamentsWon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tournamentsWon",
            "tournaments_won", reader)
        3 -> challengesWon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challengesWon",
            "challenges_won", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With input {"coin_balance":5,"current_streak_days":2,"tournaments_won":0}, the loop ends
    // with challengesWon still null, so construction throws missingProperty for challenges_won.
    return ProfileStatsData(
        coinBalance = coinBalance ?: throw Util.missingProperty("coinBalance", "coin_balance",
            reader),
        currentStreakDays = currentStreakDays ?: throw Util.missingProperty("currentStreakDays",
            "current_streak_days", reader),
        tournamentsWon = tournamentsWon ?: throw Util.missingProperty("tournamentsWon",
            "tournaments_won", reader),
        challengesWon = challengesWon ?: throw Util.missingProperty("challengesWon",
            "challenges_won", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ProfileStatsData?) {
    // Writing null throws NullPointerException; callers that need null output wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin_balance")
    intAdapter.toJson(writer, value_.coinBalance)
    writer.name("current_streak_days")
    intAdapter.toJson(writer, value_.currentStreakDays)
    writer.name("tournaments_won")
    intAdapter.toJson(writer, value_.tournamentsWon)
    writer.name("challenges_won")
    intAdapter.toJson(writer, value_.challengesWon)
    writer.endObject()
  }
}
