/*
 * Reads and writes MetaData as a JSON object with Moshi. fromJson matches each key against a fixed
 * name table, fills locals and records in a bitmask which keys appeared. If all nine appeared it
 * calls the plain constructor; otherwise it calls Kotlin's default-arguments constructor, which it
 * looks up once by reflection and then caches. toJson writes the nine keys in table order.
 */
package com.syvalix.timepass.api.responses.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetaData>() {

    /**
     * A name's index in this table is what selectName returns, so the order must match the when
     * branches in fromJson and the bit each branch clears: social_id is index 0 with bit 1, and
     * meme_game_name is index 8 with bit 256.
     */
    private val options = JsonReader.Options.of(
        "social_id",
        "game_id",
        "room_id",
        "tournament_id",
        "name",
        "challenge_id",
        "transaction_id",
        "meme_game_uuid",
        "meme_game_name"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "socialId")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each look it up;
     * whichever store lands is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<MetaData>? = null

    override fun fromJson(reader: JsonReader): MetaData {
        var socialId: String? = null
        var gameId: String? = null
        var roomId: String? = null
        var tournamentId: String? = null
        var name: String? = null
        var challengeId: String? = null
        var transactionId: String? = null
        var dorreRaId: String? = null
        var dorreRaName: String? = null
        // Each field read clears its bit; bits still set select the default value in the synthetic constructor
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value and leaves its bit cleared,
            // so duplicates never change which constructor runs.
            when (reader.selectName(options)) {
                 0 -> {
                    socialId = stringAdapter.fromJson(reader)
                    mask = mask  and 1.inv()
                }
                 1 -> {
                    gameId = stringAdapter.fromJson(reader)
                    mask = mask  and 2.inv()
                }
                 2 -> {
                    roomId = stringAdapter.fromJson(reader)
                    mask = mask  and 4.inv()
                }
                 3 -> {
                    tournamentId = stringAdapter.fromJson(reader)
                    mask = mask  and 8.inv()
                }
                 4 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask  and 16.inv()
                }
                 5 -> {
                    challengeId = stringAdapter.fromJson(reader)
                    mask = mask  and 32.inv()
                }
                 6 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    mask = mask  and 64.inv()
                }
                 7 -> {
                    dorreRaId = stringAdapter.fromJson(reader)
                    mask = mask  and 128.inv()
                }
                 8 -> {
                    dorreRaName = stringAdapter.fromJson(reader)
                    mask = mask  and 256.inv()
                }
                 -1 -> {
                    // Unknown keys are dropped by consuming both the name and its whole value,
                    // nested or not, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 8 cleared is -512, meaning every key was seen at least once. Example:
        // input with only room_id and name leaves -1 & ~4 & ~16 = -21, so the reflective branch
        // runs and the other seven fields take their null defaults.
        if (mask == (-512).toInt()) {
            return MetaData(
                socialId = socialId,
                gameId = gameId,
                roomId = roomId,
                tournamentId = tournamentId,
                name = name,
                challengeId = challengeId,
                transactionId = transactionId,
                dorreRaId = dorreRaId,
                dorreRaName = dorreRaName
            )
        } else {
            // Kotlin's default-arguments constructor takes the nine values, then the Int mask,
            // then a DefaultConstructorMarker slot. This parameter list must match the property
            // order and types exactly, or getDeclaredConstructor throws.
            val localConstructor: Constructor<MetaData> = this.constructorRef ?:
                    		       MetaData::class.java.getDeclaredConstructor(
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   Int::class.javaPrimitiveType,
                    		       	   Util.DEFAULT_CONSTRUCTOR_MARKER
                    		       ).also { this.constructorRef = it }
                    		   ;
            // The trailing null fills the marker slot. Values passed for unseen keys are replaced
            // by their defaults.
            return localConstructor.newInstance(
                socialId,
                gameId,
                roomId,
                tournamentId,
                name,
                challengeId,
                transactionId,
                dorreRaId,
                dorreRaName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MetaData?) {
        // Null input is rejected rather than written as JSON null; callers that need nulls must
        // wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written for every value. Whether null fields appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("social_id")
        stringAdapter.toJson(writer, value.socialId)
        writer.name("game_id")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("room_id")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("tournament_id")
        stringAdapter.toJson(writer, value.tournamentId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("challenge_id")
        stringAdapter.toJson(writer, value.challengeId)
        writer.name("transaction_id")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("meme_game_uuid")
        stringAdapter.toJson(writer, value.dorreRaId)
        writer.name("meme_game_name")
        stringAdapter.toJson(writer, value.dorreRaName)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(30) { append("GeneratedJsonAdapter(MetaData)") }
}
