/*
 * Reads and writes ProfileData as a JSON object with Moshi. fromJson collects friend_status,
 * friends_count and user into nullable locals while skipping unknown keys, then requires all
 * three. toJson writes them back in that same order. The nested user object is handled by the
 * UserProfile adapter obtained from Moshi.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ProfileDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileData>() {
  /**
   * Positions 0 to 2 in this list are what selectName returns and what the when branches in
   * fromJson switch on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("friend_status", "friends_count",
      "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "friendStatus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "friendsCount")

  /**
   * Delegates the whole nested user object, so the rules for its fields live in that adapter, not
   * here.
   */
  private val userProfileAdapter: JsonAdapter<UserProfile> = moshi.adapter(UserProfile::class.java,
      emptySet(), "user")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileData)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ProfileData {
    var friendStatus: String? = null
    var friendsCount: Int? = null
    var user: UserProfile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Key order in the input does not matter; a JSON null for any known key throws
        // JsonDataException at once.
        0 -> friendStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendStatus",
            "friend_status", reader)
        1 -> friendsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendsCount",
            "friends_count", reader)
        2 -> user = userProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key such as an extra "bio" has both its name and its value consumed, so the
          // loop can move on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileData(
        friendStatus = friendStatus ?: throw Util.missingProperty("friendStatus",
            "friend_status", reader),
        friendsCount = friendsCount ?: throw Util.missingProperty("friendsCount", "friends_count",
            reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ProfileData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friend_status")
    stringAdapter.toJson(writer, value_.friendStatus)
    writer.name("friends_count")
    intAdapter.toJson(writer, value_.friendsCount)
    writer.name("user")
    userProfileAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
