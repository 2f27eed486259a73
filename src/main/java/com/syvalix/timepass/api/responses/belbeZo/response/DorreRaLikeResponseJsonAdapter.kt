/*
 * Converts DorreRaLikeResponse to and from JSON through Moshi. Reading matches keys by index
 * against options and records in the bit mask mask0 which properties were seen. The mask then
 * decides between calling the constructor directly and calling Kotlin's synthetic defaults
 * constructor through reflection. That constructor is looked up once and cached in constructorRef.
 * Writing emits all five keys in a fixed order through the same adapters.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.social.UserProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Reads and writes DorreRaLikeResponse; unknown keys are skipped and no field is required.
 */
internal class DorreRaLikeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DorreRaLikeResponse>() {
    /**
     * The index order here pairs with both the when branches and the mask bits: count is 0x1,
     * current_page is 0x2, next is 0x4, results is 0x8 and total_page is 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "count",
        "current_page",
        "next",
        "results",
        "total_page"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, which matches the nullable Int?
     * properties. count, currentPage and totalPage all share this adapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "next"
    )

    /**
     * The JSON key results maps to the Kotlin property users.
     */
    private val listAdapter: JsonAdapter<List<UserProfile>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            UserProfile::class.java
        ),
        emptySet(),
        "users"
    )

    @Volatile
    private var constructorRef: Constructor<DorreRaLikeResponse>? = null

    override fun fromJson(
        reader: JsonReader
    ): DorreRaLikeResponse {
        var count: Int? = null
        var currentPage: Int? = null
        var next: Boolean? = null
        var users: List<UserProfile>? = null
        var totalPage: Int? = null

        // The mask starts with all 32 bits set, and each parsed key clears its own bit. A bit
        // still set in the low five means that parameter was absent and should take its default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // Name unknown, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    count = intAdapter.fromJson(
                        reader
                    )
                    // The bit is cleared whatever value was read, so a key present with null
                    // counts as set, not absent.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    currentPage = intAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    next = booleanAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    users = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    totalPage = intAdapter.fromJson(
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }

        reader.endObject()
        // 0xFFFFFFE0 is -1 with the low five bits cleared, which means all five keys were seen and
        // no defaults are needed.
        return if (mask0 == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DorreRaLikeResponse(
                count,
                currentPage,
                next,
                users,
                totalPage
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: DorreRaLikeResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaObjectType,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            ).also {
                // The lookup is cached, so getDeclaredConstructor runs only the first time an
                // object with missing keys is read.
                this.constructorRef = it
            }
            // The mask tells the defaults constructor which arguments to replace with their
            // defaults. Example: if only count and next are present, mask0 = -1 and ~0x1 and ~0x4
            // = 0xFFFFFFFA. Bits 0x2, 0x8 and 0x10 stay set, so currentPage, users and totalPage
            // get their defaults. The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                count,
                currentPage,
                next,
                users,
                totalPage,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DorreRaLikeResponse?
    ) {
        // A null model is rejected here just as in the other adapter; nullSafe() is the way to
        // write nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All five keys are written even when their values are null, and the nullable adapters
        // then write null. Whether such a key appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(
            writer,
            value_.count
        )

        writer.name("current_page")
        intAdapter.toJson(
            writer,
            value_.currentPage
        )

        writer.name("next")
        booleanAdapter.toJson(
            writer,
            value_.next
        )

        writer.name("results")
        listAdapter.toJson(
            writer,
            value_.users
        )

        writer.name("total_page")
        intAdapter.toJson(
            writer,
            value_.totalPage
        )

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DorreRaLikeResponse)"
}
