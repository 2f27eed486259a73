/*
 * Converts GameSaveSuccessResponse to and from JSON with Moshi, using separate String, Boolean and
 * NotificationItem-list adapters. fromJson collects fields into locals and uses a bitmask to
 * record whether the defaulted notification key was seen. That mask chooses between the plain
 * constructor and the Kotlin synthetic defaults constructor, which is found by reflection and
 * cached. toJson writes all three keys every time.
 */
package com.syvalix.timepass.api.responses.gameSaveModel.gameSave.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameSaveSuccessResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameSaveSuccessResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "success", "notification")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "success")

  private val notificationListAdapter: JsonAdapter<List<NotificationItem>?> =
      moshi.adapter<List<NotificationItem>?>(Types.newParameterizedType(List::class.java,
      NotificationItem::class.java), emptySet(), "notification")

  /**
   * Holds the defaults constructor once it is first needed; Volatile makes a lookup done on one
   * thread visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<GameSaveSuccessResponse>? = null

  override fun fromJson(reader: JsonReader): GameSaveSuccessResponse {
    var message: String? = null
    var success: Boolean? = null
    var notification: List<NotificationItem>? = null
    // Every bit starts set; bit 2 (value 4) stands for the notification parameter and is cleared
    // once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        2 -> {
          // Unlike message and success, a JSON null is accepted here and stored as null, and the
          // key still counts as present.
          notification = notificationListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when notification is present, mask0 becomes -1 and 0xfffffffb, which is -5, so the
    // direct path runs. When it is absent, mask0 stays -1 and the defaults constructor applies the
    // null default.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GameSaveSuccessResponse(
          message = message ?: throw Util.missingProperty("message", "message", reader),
          success = success ?: throw Util.missingProperty("success", "success", reader),
          notification = notification
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GameSaveSuccessResponse> = this.constructorRef ?:
          GameSaveSuccessResponse::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared order of the constructor: the three fields, then the mask
      // telling it which defaults to apply, then null for the marker parameter.
      return localConstructor.newInstance(
          message ?: throw Util.missingProperty("message", "message", reader),
          success ?: throw Util.missingProperty("success", "success", reader),
          notification,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GameSaveSuccessResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("notification")
    notificationListAdapter.toJson(writer, value.notification)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GameSaveSuccessResponse)"
}
