/*
 * Reads a challenge JSON object into a Challenge and writes one back, passing each value to
 * adapters taken from the shared Moshi instance. fromJson collects the fourteen keys into locals
 * and skips unknown ones. It then builds the object in one of two ways: the plain constructor when
 * has_logged_in_user_played was present, or else the Kotlin defaults constructor, which is looked
 * up once by reflection and cached in constructorRef. Required fields throw when they are null or
 * missing, while six fields accept null. toJson writes all fourteen keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengeJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<Challenge>() {
    @Volatile
    var constructorRef: Constructor<Challenge>? = null
    /**
     * The position of each key is the index that selectName returns, and both the when in fromJson
     * and the mask bit depend on it. For example, has_logged_in_user_played sits at index 11,
     * which matches bit 11 that mask0 = -2049 clears.
     */
    val options: JsonReader.Options = JsonReader.Options.of("uuid", "opponent_user", "opponent_user_avatar", "from_user", "from_user_avatar", "to_user", "to_user_avatar", "game", "entry_fee", "end_time", "reward", "has_logged_in_user_played", "max_attempts_per_session", "time_period")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * Nullable adapters return null for JSON null instead of throwing, so fields read through them
     * accept both null and absence.
     */
    val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "opponentSocialId")
    val gameAdapter = moshi.adapter<ChallengeGame>(ChallengeGame::class.java, emptySet(), "game")
    /**
     * intAdapter is shared by entryFee and reward, and nullableIntAdapter by maxAttemptsPerSession
     * and timePeriod.
     */
    val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "entryFee")
    val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasLoggedInUserPlayed")
    val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxAttemptsPerSession")

    override fun toString(): String = "GeneratedJsonAdapter(Challenge)"

    override fun fromJson(reader: JsonReader): Challenge {
        // This is the bit mask passed to the defaults constructor, where a set bit asks for that
        // parameter's default. Starting at -1 sets every bit, so if no bit is cleared, every
        // parameter that has a default uses it.
        var mask0 = -1
        var uuid: String? = null
        var opponentSocialId: String? = null
        var opponentAvatar: String? = null
        var fromUser: String? = null
        var fromUserAvatar: String? = null
        var toUser: String? = null
        var toUserAvatar: String? = null
        var game: ChallengeGame? = null
        var entryFee: Int? = null
        var endTime: String? = null
        var reward: Int? = null
        var hasLoggedInUserPlayed: Boolean? = null
        var maxAttemptsPerSession: Int? = null
        var timePeriod: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                // Absent and null both leave this local at null without an exception, and the same
                // holds for the other nullable-adapter branches.
                1 -> opponentSocialId = nullableStringAdapter.fromJson(reader)
                2 -> opponentAvatar = nullableStringAdapter.fromJson(reader)
                3 -> fromUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromUser", "from_user", reader)
                4 -> fromUserAvatar = nullableStringAdapter.fromJson(reader)
                5 -> toUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toUser", "to_user", reader)
                // Unlike the other two avatar keys, to_user_avatar is required and rejects null.
                6 -> toUserAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toUserAvatar", "to_user_avatar", reader)
                7 -> game = gameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "game", reader)
                8 -> entryFee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entryFee", "entry_fee", reader)
                9 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                10 -> reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                11 -> {
                    // An explicit JSON null also counts as given, so that null is kept rather than
                    // being replaced by the constructor default.
                    hasLoggedInUserPlayed = nullableBooleanAdapter.fromJson(reader)
                    // the value was given, so the constructor default for this parameter is not used
                    mask0 = -2049
                }
                12 -> maxAttemptsPerSession = nullableIntAdapter.fromJson(reader)
                13 -> timePeriod = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -2049 is -1 with bit 11 (value 2048) cleared, so this is true only when
        // has_logged_in_user_played was read. In that case the plain constructor is called without
        // reflection, and any absent nullable fields are passed as null.
        if (mask0 == -2049) {
            return Challenge(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                opponentSocialId = opponentSocialId,
                opponentAvatar = opponentAvatar,
                fromUser = fromUser ?: throw Util.missingProperty("fromUser", "from_user", reader),
                fromUserAvatar = fromUserAvatar,
                toUser = toUser ?: throw Util.missingProperty("toUser", "to_user", reader),
                toUserAvatar = toUserAvatar ?: throw Util.missingProperty("toUserAvatar", "to_user_avatar", reader),
                game = game ?: throw Util.missingProperty("game", "game", reader),
                entryFee = entryFee ?: throw Util.missingProperty("entryFee", "entry_fee", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
                reward = reward ?: throw Util.missingProperty("reward", "reward", reader),
                hasLoggedInUserPlayed = hasLoggedInUserPlayed,
                maxAttemptsPerSession = maxAttemptsPerSession,
                timePeriod = timePeriod,
            )
        } else {
            // the synthetic defaults constructor fills in the parameters that were not given
            val localConstructor: Constructor<Challenge> = this.constructorRef
                ?: Challenge::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ChallengeGame::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above: the fourteen fields, then
            // mask0, then null for the DEFAULT_CONSTRUCTOR_MARKER slot. The null
            // hasLoggedInUserPlayed passed here is ignored, because its bit is still set. Required
            // fields are checked and throw missingProperty before the constructor runs.
            return localConstructor.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                opponentSocialId,
                opponentAvatar,
                fromUser ?: throw Util.missingProperty("fromUser", "from_user", reader),
                fromUserAvatar,
                toUser ?: throw Util.missingProperty("toUser", "to_user", reader),
                toUserAvatar ?: throw Util.missingProperty("toUserAvatar", "to_user_avatar", reader),
                game ?: throw Util.missingProperty("game", "game", reader),
                entryFee ?: throw Util.missingProperty("entryFee", "entry_fee", reader),
                endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
                reward ?: throw Util.missingProperty("reward", "reward", reader),
                hasLoggedInUserPlayed,
                maxAttemptsPerSession,
                timePeriod,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Challenge?) {
        if (value == null) {
            // A null value cannot be written as an object, so callers that may pass null must wrap
            // the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in the same order as options, including the nullable ones, so the
            // output mirrors what fromJson reads.
            writer.beginObject()
            writer.name("uuid")
            stringAdapter.toJson(writer, value.uuid)
            writer.name("opponent_user")
            nullableStringAdapter.toJson(writer, value.opponentSocialId)
            writer.name("opponent_user_avatar")
            nullableStringAdapter.toJson(writer, value.opponentAvatar)
            writer.name("from_user")
            stringAdapter.toJson(writer, value.fromUser)
            writer.name("from_user_avatar")
            nullableStringAdapter.toJson(writer, value.fromUserAvatar)
            writer.name("to_user")
            stringAdapter.toJson(writer, value.toUser)
            writer.name("to_user_avatar")
            stringAdapter.toJson(writer, value.toUserAvatar)
            writer.name("game")
            gameAdapter.toJson(writer, value.game)
            writer.name("entry_fee")
            intAdapter.toJson(writer, value.entryFee)
            writer.name("end_time")
            stringAdapter.toJson(writer, value.endTime)
            writer.name("reward")
            intAdapter.toJson(writer, value.reward)
            writer.name("has_logged_in_user_played")
            nullableBooleanAdapter.toJson(writer, value.hasLoggedInUserPlayed)
            writer.name("max_attempts_per_session")
            nullableIntAdapter.toJson(writer, value.maxAttemptsPerSession)
            writer.name("time_period")
            nullableIntAdapter.toJson(writer, value.timePeriod)
            writer.endObject()
        }
    }
}
