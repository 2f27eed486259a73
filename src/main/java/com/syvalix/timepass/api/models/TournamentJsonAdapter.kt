/*
 * Converts Tournament to and from JSON with Moshi's streaming reader and writer, matching each
 * snake_case key to a constructor property. The constructor asks the given Moshi for one delegate
 * adapter per value type, and both directions reuse those delegates, so values follow however that
 * Moshi is configured. fromJson gathers values into locals and builds the object once the JSON
 * object closes, and toJson writes every key in a fixed order.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TournamentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Tournament>() {
  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * rely on it: end_date is 0 and show_ads is 18. Reordering or inserting a name without
   * renumbering the branches sends values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("end_date", "game", "user_rank",
      "pool_prize", "num_of_participants_to_be_awarded", "max_attempts_per_session", "link", "type",
      "uuid", "entry_fees", "active_participants", "tournament_name", "bg_colour",
      "dark_theme_bg_colour", "time_period", "start_date", "winning_breakup", "tournament_rules",
      "show_ads")

  /**
   * One String delegate serves all eight string properties, from end_date to dark_theme_bg_colour.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "endDate")

  private val gameDataAdapter: JsonAdapter<GameData?> = moshi.adapter(GameData::class.java,
      emptySet(), "game")

  /**
   * The boxed Integer type lets the adapter carry null, and one instance serves all seven Int
   * properties.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userRank")

  /**
   * The parameterized type keeps the String and Integer arguments, so Moshi supplies a map adapter
   * that reads a JSON object of numbers.
   */
  private val winningBreakupAdapter: JsonAdapter<Map<String, Int>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "winningBreakup")

  private val tournamentRulesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tournamentRules")

  private val showAdsAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showAds")

  override fun fromJson(reader: JsonReader): Tournament {
    var endDate: String? = null
    var game: GameData? = null
    var userRank: Int? = null
    var poolPrize: Int? = null
    var numOfParticipantsToBeAwarded: Int? = null
    var maxAttemptsPerSession: Int? = null
    var link: String? = null
    var type: String? = null
    var uuid: String? = null
    var entryFees: Int? = null
    var activeParticipants: Int? = null
    var tournamentName: String? = null
    var bgColour: String? = null
    var darkThemeBgColor: String? = null
    var timePeriod: Int? = null
    var startDate: String? = null
    var winningBreakup: Map<String, Int>? = null
    var tournamentRules: List<String>? = null
    // This starts at false, like the constructor default. If show_ads is absent it stays false,
    // but "show_ads": null replaces it with null.
    var showAds: Boolean? = false
    // A JSON array or scalar here makes Moshi throw rather than return a partial Tournament.
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice is read twice, so the later value wins, and a key never seen leaves its
      // local at its starting value.
      when (reader.selectName(options)) {
        0 -> endDate = stringAdapter.fromJson(reader)
        1 -> game = gameDataAdapter.fromJson(reader)
        2 -> userRank = integerAdapter.fromJson(reader)
        3 -> poolPrize = integerAdapter.fromJson(reader)
        4 -> numOfParticipantsToBeAwarded = integerAdapter.fromJson(reader)
        5 -> maxAttemptsPerSession = integerAdapter.fromJson(reader)
        6 -> link = stringAdapter.fromJson(reader)
        7 -> type = stringAdapter.fromJson(reader)
        8 -> uuid = stringAdapter.fromJson(reader)
        9 -> entryFees = integerAdapter.fromJson(reader)
        10 -> activeParticipants = integerAdapter.fromJson(reader)
        11 -> tournamentName = stringAdapter.fromJson(reader)
        12 -> bgColour = stringAdapter.fromJson(reader)
        13 -> darkThemeBgColor = stringAdapter.fromJson(reader)
        14 -> timePeriod = integerAdapter.fromJson(reader)
        15 -> startDate = stringAdapter.fromJson(reader)
        16 -> winningBreakup = winningBreakupAdapter.fromJson(reader)
        17 -> tournamentRules = tournamentRulesAdapter.fromJson(reader)
        18 -> showAds = showAdsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so unknown
          // fields don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Tournament(
        endDate = endDate,
        game = game,
        userRank = userRank,
        poolPrize = poolPrize,
        numOfParticipantsToBeAwarded = numOfParticipantsToBeAwarded,
        maxAttemptsPerSession = maxAttemptsPerSession,
        link = link,
        type = type,
        uuid = uuid,
        entryFees = entryFees,
        activeParticipants = activeParticipants,
        tournamentName = tournamentName,
        bgColour = bgColour,
        darkThemeBgColor = darkThemeBgColor,
        timePeriod = timePeriod,
        startDate = startDate,
        winningBreakup = winningBreakup,
        tournamentRules = tournamentRules,
        showAds = showAds
    )
  }

  /**
   * Calls writer.name before each delegate so every value is paired with its key, in the same
   * order as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: Tournament?) {
    // Callers that must write a null Tournament wrap this adapter with nullSafe(), which handles
    // null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written even when its property is null, but a writer without serializeNulls
    // drops such pairs from the output.
    writer.name("end_date")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("game")
    gameDataAdapter.toJson(writer, value_.game)
    writer.name("user_rank")
    integerAdapter.toJson(writer, value_.userRank)
    writer.name("pool_prize")
    integerAdapter.toJson(writer, value_.poolPrize)
    writer.name("num_of_participants_to_be_awarded")
    integerAdapter.toJson(writer, value_.numOfParticipantsToBeAwarded)
    writer.name("max_attempts_per_session")
    integerAdapter.toJson(writer, value_.maxAttemptsPerSession)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("entry_fees")
    integerAdapter.toJson(writer, value_.entryFees)
    writer.name("active_participants")
    integerAdapter.toJson(writer, value_.activeParticipants)
    writer.name("tournament_name")
    stringAdapter.toJson(writer, value_.tournamentName)
    writer.name("bg_colour")
    stringAdapter.toJson(writer, value_.bgColour)
    writer.name("dark_theme_bg_colour")
    stringAdapter.toJson(writer, value_.darkThemeBgColor)
    writer.name("time_period")
    integerAdapter.toJson(writer, value_.timePeriod)
    writer.name("start_date")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("winning_breakup")
    winningBreakupAdapter.toJson(writer, value_.winningBreakup)
    writer.name("tournament_rules")
    tournamentRulesAdapter.toJson(writer, value_.tournamentRules)
    writer.name("show_ads")
    showAdsAdapter.toJson(writer, value_.showAds)
    writer.endObject()
  }

  /**
   * 32 is only the builder's starting capacity.
   */
  override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("Tournament").append(')').toString()
}
