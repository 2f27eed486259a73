/*
 * Converts LeaderboardData to and from JSON objects keyed rank, score, social_id, avatar and
 * active_plan_name. fromJson gathers the recognised keys into locals and skips unknown ones. It
 * then builds the object with the primary constructor when active_plan_name was present, or with a
 * reflectively looked-up defaults constructor when it was not. toJson writes all five keys in a
 * fixed order.
 */
package com.syvalix.timepass.app.data.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LeaderboardDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeaderboardData>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches 0 to 4
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "score", "social_id",
      "avatar", "active_plan_name")

  private val rankAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  private val scoreAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "score")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "socialId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activePlanName")

  /**
   * Looked up on the first payload without active_plan_name. Concurrent first calls may each look
   * it up, and the last assignment is the one kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<LeaderboardData>? = null

  override fun fromJson(reader: JsonReader): LeaderboardData {
    var rank: Int? = null
    var score: Long? = null
    var socialId: String? = null
    var avatar: String? = null
    var activePlanName: String? = null
    // Marks which parameters are left to their defaults. Every bit is set at the start, and
    // clearing bit 4 (0x10) records that activePlanName, the fifth parameter, was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, but an explicit null throws instead of
          // being stored.
          rank = rankAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        }
        1 -> {
          score = scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
              reader)
        }
        2 -> {
          socialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialId",
              "social_id", reader)
        }
        3 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
        }
        4 -> {
          activePlanName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for a JSON null, so an explicit null is passed on rather than
          // defaulted.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffef only when active_plan_name appeared. If it is absent, mask0 stays
    // -1, so {"rank":1,"score":50,"social_id":"a","avatar":"b"} takes the else branch.
    return if (mask0 == 0xffffffef.toInt()) {
      LeaderboardData(
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        socialId = socialId ?: throw Util.missingProperty("socialId", "social_id", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        activePlanName = activePlanName,
      )
    } else {
      // This matches the constructor Kotlin generates for default arguments: the five properties,
      // then the int mask, then a marker passed as null. Bit 4 still set in the mask makes
      // activePlanName take its default of null.
      val localConstructor = cachedConstructor ?: LeaderboardData::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      localConstructor.newInstance(
          rank ?: throw Util.missingProperty("rank", "rank", reader),
          score ?: throw Util.missingProperty("score", "score", reader),
          socialId ?: throw Util.missingProperty("socialId", "social_id", reader),
          avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
          activePlanName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LeaderboardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    rankAdapter.toJson(writer, value.rank)
    writer.name("score")
    scoreAdapter.toJson(writer, value.score)
    writer.name("social_id")
    stringAdapter.toJson(writer, value.socialId)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("active_plan_name")
    nullableStringAdapter.toJson(writer, value.activePlanName)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 for the prefix, 15 for the name and 1 for the bracket.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LeaderboardData").append(')') }
}
