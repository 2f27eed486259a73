/*
 * Reads and writes MultiplayerConfig as a JSON object using Moshi. fromJson reads each recognised
 * key into a local variable and keeps a bit mask of which defaulted fields were seen. It then
 * builds the result with the plain constructor when every defaulted key was present. Otherwise it
 * uses Kotlin's default-argument constructor, which it looks up by reflection and caches in
 * constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.syvalix.timepass.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class MultiplayerConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultiplayerConfig>() {
  /**
   * The order of these keys fixes the indexes that selectName returns, and the when branches in
   * fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration_data_v2",
      "supported_modes", "duration_mode", "shareable_text", "max_players", "min_players",
      "audio_chat_enabled")

  private val durationDataAdapter: JsonAdapter<List<DurationData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DurationData::class.java),
      emptySet(), "durationData")

  private val supportedModesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "supportedModes")

  /**
   * Also reused for audio_chat_enabled, because both fields are Boolean?.
   */
  private val durationModeAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "durationMode")

  private val shareableTextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareableText")

  /**
   * Shared by max_players and min_players.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxPlayers")

  @Volatile
  private var constructorRef: Constructor<MultiplayerConfig>? = null

  public override fun fromJson(reader: JsonReader): MultiplayerConfig {
    var result: MultiplayerConfig? = null
    // Starts with all bits set. Reading a defaulted key clears that field's bit: bit 1 for
    // supportedModes through bit 6 for audioChatEnabled. Bits still set therefore mark fields that
    // are missing.
    var mask0 = -1
    var durationData: List<DurationData?>? = null
    var supportedModes: List<String>? = null
    var durationMode: Boolean? = null
    var shareableText: String? = null
    var maxPlayers: Int? = null
    var minPlayers: Int? = null
    var audioChatEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A name not in options is skipped together with its value, so parsing continues.
          reader.skipName()
          reader.skipValue()
        }
        // durationData has no default and so has no bit; mask0 stays unchanged here.
        0 -> durationData = durationDataAdapter.fromJson(reader)
        1 -> {
          supportedModes = supportedModesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          durationMode = durationModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          shareableText = shareableTextAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          maxPlayers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          minPlayers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          audioChatEnabled = durationModeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 has bits 1 to 6 cleared, meaning all six defaulted keys appeared. For example,
    // JSON containing only max_players leaves 0xffffffef, which fails this test and takes the
    // reflective path.
    if (mask0 == 0xffffff81.toInt()) {
      result = MultiplayerConfig(
        durationData = durationData,
        supportedModes = supportedModes,
        durationMode = durationMode,
        shareableText = shareableText,
        maxPlayers = maxPlayers,
        minPlayers = minPlayers,
        audioChatEnabled = audioChatEnabled
      )
    } else {
      // The signature is the seven field types, then the Int mask and the marker parameter Kotlin
      // adds for default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: MultiplayerConfig::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The constructor applies the default for each field whose bit in mask0 is still set. The
      // trailing null fills the marker slot.
      result = localConstructor.newInstance(
          durationData,
          supportedModes,
          durationMode,
          shareableText,
          maxPlayers,
          minPlayers,
          audioChatEnabled,
          mask0,
          null
      )
    }
    return result
  }

  /**
   * Null is rejected here, so callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: MultiplayerConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written even when their values are null; the writer's serializeNulls setting
    // decides whether those nulls appear in the output.
    writer.beginObject()
    writer.name("duration_data_v2")
    durationDataAdapter.toJson(writer, `value`.durationData)
    writer.name("supported_modes")
    supportedModesAdapter.toJson(writer, `value`.supportedModes)
    writer.name("duration_mode")
    durationModeAdapter.toJson(writer, `value`.durationMode)
    writer.name("shareable_text")
    shareableTextAdapter.toJson(writer, `value`.shareableText)
    writer.name("max_players")
    nullableIntAdapter.toJson(writer, `value`.maxPlayers)
    writer.name("min_players")
    nullableIntAdapter.toJson(writer, `value`.minPlayers)
    writer.name("audio_chat_enabled")
    durationModeAdapter.toJson(writer, `value`.audioChatEnabled)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MultiplayerConfig").append(')') }
}
