/*
 * Decodes and encodes UserProfile as a JSON object with ten keys. fromJson reads the fields in any
 * order and rejects a null or missing value for the three required strings. It also records in a
 * bitmask which of the seven optional fields appeared. If all seven appeared, it calls the normal
 * constructor. Otherwise it calls the default-argument constructor through reflection, which it
 * caches in constructorRef, so absent fields get their declared defaults. toJson hands all ten
 * properties to their adapters in a fixed order.
 */
package com.syvalix.timepass.api.responses.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfile>() {
  /**
   * Positions match the when branches in fromJson: 0 to 2 are the required strings, 3 to 7 are the
   * optional strings, and 8 and 9 are the optional booleans.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("social_id", "avatar", "name", "status", "active_plan_name",
      "mobile_number", "deeplink", "friend_request_status", "is_user_invited_to_room",
      "is_user_joined_to_room")

  /**
   * Used for socialId, avatar and name alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "socialId")

  /**
   * Returns null for a JSON null and serves all five optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * Uses the boxed Boolean type, so a JSON null comes back as null for both optional flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isInvitedToRoom")

  @Volatile
  private var constructorRef: Constructor<UserProfile>? = null

  override fun fromJson(reader: JsonReader): UserProfile {
    var socialId: String? = null
    var avatar: String? = null
    var name: String? = null
    var status: String? = null
    var activePlanName: String? = null
    var mobileNumber: String? = null
    var deepLink: String? = null
    var friendRequestStatus: String? = null
    var isInvitedToRoom: Boolean? = null
    var isUserJoined: Boolean? = null
    // Starts as -1, with every bit set. Each optional field that is read clears its own bit. A bit
    // still set tells the default-argument constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socialId = stringAdapter.fromJson(reader)
          // A required field given as a JSON null throws immediately.
          if (socialId == null) {
            throw Util.unexpectedNull("socialId", "social_id", reader)
          }
        }

        1 -> {
          avatar = stringAdapter.fromJson(reader)
          if (avatar == null) {
            throw Util.unexpectedNull("avatar", "avatar", reader)
          }
        }

        2 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }

        3 -> {
          // A JSON null is accepted here and still counts as provided, so the explicit null is
          // kept rather than replaced by the default.
          status = nullableStringAdapter.fromJson(reader)
          // Clear bit 0x8 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_fff7.toInt()}
        4 -> {
          activePlanName = nullableStringAdapter.fromJson(reader)
          // Clear bit 0x10 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_ffef.toInt()}
        5 -> {
          mobileNumber = nullableStringAdapter.fromJson(reader)
          // Clear bit 0x20 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_ffdf.toInt()}
        6 -> {
          deepLink = nullableStringAdapter.fromJson(reader)
          // Clear bit 0x40 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_ffbf.toInt()}
        7 -> {
          friendRequestStatus = nullableStringAdapter.fromJson(reader)
          // Clear bit 0x80 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_ff7f.toInt()}
        8 -> {
          isInvitedToRoom = booleanAdapter.fromJson(reader)
          // Clear bit 0x100 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_feff.toInt()}
        9 -> {
          isUserJoined = booleanAdapter.fromJson(reader)
          // Clear bit 0x200 so the default for this parameter is not applied
          mask0 = mask0 and 0xffff_fdff.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff_fc07 is -1 with bits 0x8 through 0x200 cleared, which means all seven optional fields
    // were read. Bits 0x1 to 0x4 belong to the three required parameters and are never cleared.
    if (mask0 == 0xffff_fc07.toInt()) {
      // All parameters with defaults are provided, invoke the constructor directly

      return UserProfile(
          socialId = socialId ?: throw Util.missingProperty("socialId", "social_id", reader),
          avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          status = status,
          activePlanName = activePlanName,
          mobileNumber = mobileNumber,
          deepLink = deepLink,
          friendRequestStatus = friendRequestStatus,
          isInvitedToRoom = isInvitedToRoom,
          isUserJoined = isUserJoined
      )
    } else {
      // Reflectively invoke the synthetic constructor defaulting unspecified fields
      val localConstructor: Constructor<UserProfile> = this.constructorRef ?:
          UserProfile::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Storing the constructor means later decodes of partial objects reuse it instead of
              // looking it up again.
              this.constructorRef = it
          }
      // Arguments follow the constructor signature: the ten properties, then mask0, then null for
      // the marker parameter. The required fields are still checked before the call. For example,
      // an object lacking only "deeplink" leaves mask0 at 0xffff_fc47, so deepLink takes its
      // default while every other field keeps the value that was read.
      return localConstructor.newInstance(
          socialId ?: throw Util.missingProperty("socialId", "social_id", reader),
          avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          status,
          activePlanName,
          mobileNumber,
          deepLink,
          friendRequestStatus,
          isInvitedToRoom,
          isUserJoined,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("social_id")
    stringAdapter.toJson(writer, value_.socialId)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("active_plan_name")
    nullableStringAdapter.toJson(writer, value_.activePlanName)
    writer.name("mobile_number")
    nullableStringAdapter.toJson(writer, value_.mobileNumber)
    writer.name("deeplink")
    nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.name("friend_request_status")
    nullableStringAdapter.toJson(writer, value_.friendRequestStatus)
    writer.name("is_user_invited_to_room")
    // The boxed Boolean adapter lets a null flag be passed through without unboxing.
    booleanAdapter.toJson(writer, value_.isInvitedToRoom)
    writer.name("is_user_joined_to_room")
    booleanAdapter.toJson(writer, value_.isUserJoined)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the result: 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserProfile").append(')')
  }
}
