/*
 * Reads and writes a CoinPacksResponse as a JSON object with the keys "data", "message" and
 * "success". Each value goes through a child adapter that is obtained from the Moshi instance
 * once, at construction. fromJson walks the object in one pass, matches keys by their index in
 * options and builds the response from whatever it found. toJson writes all three keys in a fixed
 * order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class CoinPacksResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CoinPacksResponse>() {

    /**
     * Index order must match the when branches in fromJson: 0 is "data", 1 is "message" and 2 is
     * "success". Reordering these strings without the branches would send values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "success")


    /**
     * The last argument is only the property name Moshi uses in its error messages.
     */
    private val packDataAdapter: JsonAdapter<List<PackData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PackData::class.java),emptySet(), "packData")

    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val successAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    override fun toString(): String = "GeneratedJsonAdapter(CoinPacksResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CoinPacksResponse {


        reader.beginObject()

        // A key that is absent from the JSON leaves its local null, and that null is passed to the
        // constructor without failing.
        var packData: List<PackData>? = null
        var message: String? = null
        var success: Boolean? = null


        while (reader.hasNext()) {
            // A key not in options gives -1 and is skipped with its whole value, so extra server
            // fields don't break parsing. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {


                0 -> packData = packDataAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                2 -> success = successAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CoinPacksResponse(packData, message, success)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CoinPacksResponse?) {
        // A null response can't be written as an object; callers that must write null need the
        // adapter wrapped with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("data")
        packDataAdapter.toJson(writer, value.packData)

        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        
        writer.endObject()
    }
}
