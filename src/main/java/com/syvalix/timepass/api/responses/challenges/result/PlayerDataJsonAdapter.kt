/*
 * Parses and writes PlayerData JSON, requiring social_id, avatar and has_played while treating
 * score as optional. social_id and avatar share the String adapter. score uses a boxed Int adapter
 * so that null can pass through. Unknown keys are skipped, and missing required keys are reported
 * only after the object has been read in full.
 */
package com.syvalix.timepass.api.responses.challenges.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("social_id", "avatar", "has_played", "score")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "socialId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasPlayed")

    /**
     * javaObjectType selects java.lang.Integer rather than the primitive int, which lets this
     * adapter carry a nullable score.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "score")

    override fun fromJson(reader: JsonReader): PlayerData {
        var socialId: String? = null
        var avatar: String? = null
        var hasPlayed: Boolean? = null
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index == 0) socialId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialId", "social_id", reader)
                if (index == 1) avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                if (index == 2) hasPlayed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPlayed", "has_played", reader)
                // There is no null check here: a JSON null and a missing score key both leave
                // score null without an error.
                if (index == 3) score = intAdapter.fromJson(reader)
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        // socialId, avatar and hasPlayed throw if absent, while score is passed on as it is.
        return PlayerData(socialId = socialId ?: throw Util.missingProperty("socialId", "social_id", reader), avatar = avatar
            ?: throw Util.missingProperty("avatar", "avatar", reader), hasPlayed = hasPlayed ?: throw Util.missingProperty("hasPlayed", "has_played", reader), score
            = score)
    }

    override fun toJson(writer: JsonWriter, value_: PlayerData?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("social_id")
        stringAdapter.toJson(writer, value_.socialId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("has_played")
        booleanAdapter.toJson(writer, value_.hasPlayed)
        writer.name("score")
        // The score key is written even when score is null, and intAdapter decides how that null
        // is written.
        intAdapter.toJson(writer, value_.score)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayerData)"
    }
}
