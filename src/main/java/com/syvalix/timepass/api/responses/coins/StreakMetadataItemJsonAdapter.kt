/*
 * Converts StreakMetadataItem to and from a JSON object with the keys claimed_at, claimed,
 * achieved, achieved_at and id. It uses one String adapter and one Boolean adapter from Moshi,
 * each shared by several fields. fromJson reads keys in any order into locals and records which
 * keys appeared in a bit mask. The mask then selects either the plain constructor or Kotlin's
 * defaults constructor, which is found by reflection once and cached.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreakMetadataItemJsonAdapter(moshi: Moshi) : JsonAdapter<StreakMetadataItem>() {
  /**
   * The index of each name here is the value selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("claimed_at", "claimed",
      "achieved", "achieved_at", "id")

  private val claimedAtAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "claimedAt")

  private val claimedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "claimed")

  /**
   * Filled on first need by fromJson; volatile so a constructor stored by one thread is seen by
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StreakMetadataItem>? = null

  override fun fromJson(reader: JsonReader): StreakMetadataItem {
    var claimedAt: String? = null
    var claimed: Boolean? = null
    var achieved: Boolean? = null
    var achievedAt: String? = null
    var id: String? = null
    // Starts with every bit set, and each key read clears its bit (claimed_at 0x1 up to id 0x10),
    // so a set bit marks a key absent from the JSON; a key given as JSON null still clears its
    // bit, and a repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          claimedAt = claimedAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          claimed = claimedAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          achieved = claimedAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          achievedAt = claimedAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          id = claimedAtAdapter.fromJson(reader)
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
    // All five keys seen: -1 with its low five bits cleared is -32, so every argument is known and
    // no defaults are needed.
    if (mask0 == -32) {
      return StreakMetadataItem(
          claimedAt = claimedAt,
          claimed = claimed,
          achieved = achieved,
          achievedAt = achievedAt,
          id = id
      )
    } else {
      // The defaults constructor takes the five values, then the mask naming which parameters get
      // their declared defaults, then a marker argument passed as null.
      val localConstructor: Constructor<StreakMetadataItem> = this.constructorRef ?:
          StreakMetadataItem::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          claimedAt,
          claimed,
          achieved,
          achievedAt,
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StreakMetadataItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("claimed_at")
    claimedAtAdapter.toJson(writer, value.claimedAt)
    writer.name("claimed")
    claimedAdapter.toJson(writer, value.claimed)
    writer.name("achieved")
    claimedAdapter.toJson(writer, value.achieved)
    writer.name("achieved_at")
    claimedAtAdapter.toJson(writer, value.achievedAt)
    writer.name("id")
    claimedAtAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StreakMetadataItem").append(')') }
}
