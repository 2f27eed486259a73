/*
 * Converts a profile update between JSON and UpdateProfileDataClass using Moshi. fromJson reads
 * the object once, matching each key against a fixed option table and keeping its value in a
 * local. After the object closes, it checks that name, avatar, social_id and gender all appeared
 * before building the result. year_of_birth may be absent or null. toJson writes the same five
 * keys in a fixed order.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpdateProfileDataClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileDataClass>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 4
     * in fromJson must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "avatar", "social_id",
            "gender", "year_of_birth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "year_of_birth")

    override fun fromJson(reader: JsonReader): UpdateProfileDataClass {
        var name: String? = null
        var avatar: String? = null
        var socialId: String? = null
        var gender: String? = null
        var yearOfBirth: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // A key that is not in options gives -1, and both its name and value are skipped, so
            // unknown keys are ignored rather than rejected.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field throws at once. A key that never appears is
                // caught only after endObject, when the result is built.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> avatar = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)
                2 -> socialId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialId",
                        "social_id", reader)
                3 -> gender = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                // The null is kept as is, so a missing year_of_birth and an explicit null both end
                // as null.
                4 -> yearOfBirth = this.nullableStringAdapter.fromJson(reader)
                else -> continue@loop
            }
        }
        reader.endObject()
        // Example: {"name":"A","avatar":"x","social_id":"s"} gets through the loop but throws
        // missingProperty here for gender.
        return UpdateProfileDataClass(name ?: throw Util.missingProperty("name", "name", reader),
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader), socialId ?: throw
                Util.missingProperty("socialId", "social_id", reader), gender ?: throw
                Util.missingProperty("gender", "gender", reader), yearOfBirth)
    }

    override fun toJson(writer: JsonWriter, value_: UpdateProfileDataClass?) {
        if ( value_ == null ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time. year_of_birth goes through the nullable adapter, so a
        // null value is passed to the writer rather than rejected.
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value_.avatar)
        writer.name("social_id")
        this.stringAdapter.toJson(writer, value_.socialId)
        writer.name("gender")
        this.stringAdapter.toJson(writer, value_.gender)
        writer.name("year_of_birth")
        this.nullableStringAdapter.toJson(writer, value_.year_of_birth)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 44 is exactly the length of "GeneratedJsonAdapter(UpdateProfileDataClass)".
        val sbldr: StringBuilder = StringBuilder(44)
        sbldr.append("GeneratedJsonAdapter").append('(').append("UpdateProfileDataClass").append(')')

        return sbldr.toString()
    }
}
