/*
 * Converts UserData between JSON and objects using Moshi. fromJson reads each key into a local,
 * throwing on a JSON null for a required string, and after the object closes it throws for any
 * required key that never appeared. Because uuid has a default value, a bitmask records whether it
 * was supplied. If it was, the primary constructor is called directly. Otherwise the adapter finds
 * the synthetic constructor Kotlin generates for default arguments, caches it in a volatile field,
 * and passes the mask so the default is applied. toJson writes all ten keys in a fixed order.
 */
package com.syvalix.timepass.app.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserData>() {
    /**
     * The position of each name is the index selectName returns; branches 0 to 9 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "country_code",
            "mobile", "avatar", "year_of_birth", "gender", "coin_balance",
            "current_streak_days", "social_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * javaObjectType requests the adapter for boxed Integer, which lets year_of_birth,
     * coin_balance and current_streak_days hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "year_of_birth")

    /**
     * This is set by the first fromJson call that needs the default-argument constructor, and is
     * volatile so other threads see the stored reference. Two threads may both do the lookup, and
     * each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserData>? = null

    override fun fromJson(reader: JsonReader): UserData {
        // The field is read once into a local, so the null check and the call below use the same
        // reference.
        var localConstructor: Constructor<UserData>? = constructorRef
        var uuid: String? = null
        var name: String? = null
        var countryCode: String? = null
        var mobile: String? = null
        var avatar: String? = null
        var yearOfBirth: Int? = null
        var gender: String? = null
        var coinBalance: Int? = null
        var currentStreakDays: Int? = null
        var socialId: String? = null
        reader.beginObject()
        // All bits set means every defaulted parameter is still unsupplied. Only bit 0, for uuid,
        // is ever cleared.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uuid = this.nullableStringAdapter.fromJson(reader)
                    // uuid has a default value: clear its bit in the mask
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> countryCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country_code",
                        "country_code", reader)
                3 -> mobile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                        "mobile", reader)
                4 -> avatar = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)
                // The adapter's result is taken as is, so an absent key and an explicit null look
                // the same.
                5 -> yearOfBirth = this.nullableIntAdapter.fromJson(reader)
                6 -> gender = this.nullableStringAdapter.fromJson(reader)
                7 -> coinBalance = this.nullableIntAdapter.fromJson(reader)
                8 -> currentStreakDays = this.nullableIntAdapter.fromJson(reader)
                9 -> socialId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialId",
                        "social_id", reader)
                else -> continue@loop
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning uuid appeared in the JSON, even as null, so no
        // default is needed. Example: {"uuid":"u1",...} leaves mask0 at -2 and takes this branch.
        if (mask0 == -2){
            return UserData(uuid, name ?: throw Util.missingProperty("name", "name", reader), countryCode
                    ?: throw Util.missingProperty("country_code", "country_code", reader), mobile ?:
                    throw Util.missingProperty("mobile", "mobile", reader), avatar ?: throw
                    Util.missingProperty("avatar", "avatar", reader), yearOfBirth, gender, coinBalance,
                    currentStreakDays, socialId ?: throw Util.missingProperty("socialId",
                    "social_id", reader))
        }
        // Reaching this point means mask0 is still -1, so uuid must take its declared default,
        // which only the synthetic constructor can apply.
        if ( localConstructor == null ) {
            // The parameter list mirrors the primary constructor, using boxed Integer for the
            // nullable ints. It ends with an Int mask and the marker type Kotlin appends to
            // default-argument constructors.
            localConstructor = UserData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Integer::class.java, String::class.java,
                    Integer::class.java, Integer::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The mask tells the constructor which parameters to replace with their defaults, and the
        // trailing null fills the marker slot. Required fields still throw missingProperty before
        // the call is made.
        return localConstructor.newInstance(uuid, name ?: throw Util.missingProperty("name", "name", reader),
                countryCode ?: throw Util.missingProperty("country_code", "country_code",
                        reader), mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                avatar ?: throw Util.missingProperty("avatar", "avatar", reader), yearOfBirth, gender,
                coinBalance, currentStreakDays, socialId ?: throw Util.missingProperty("socialId",
                "social_id", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: UserData?) {
        if ( value_ == null ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // uuid is written even when it is null, using the nullable adapter.
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("country_code")
        this.stringAdapter.toJson(writer, value_.country_code)
        writer.name("mobile")
        this.stringAdapter.toJson(writer, value_.mobile)
        writer.name("avatar")
        this.stringAdapter.toJson(writer, value_.avatar)
        writer.name("year_of_birth")
        this.nullableIntAdapter.toJson(writer, value_.year_of_birth)
        writer.name("gender")
        this.nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("coin_balance")
        this.nullableIntAdapter.toJson(writer, value_.coinBalance)
        writer.name("current_streak_days")
        this.nullableIntAdapter.toJson(writer, value_.currentStreakDays)
        writer.name("social_id")
        this.stringAdapter.toJson(writer, value_.socialId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 30 is exactly the length of "GeneratedJsonAdapter(UserData)".
        val sbldr: StringBuilder = StringBuilder(30)
        sbldr.append("GeneratedJsonAdapter").append('(').append("UserData").append(')')

        return sbldr.toString()
    }
}
