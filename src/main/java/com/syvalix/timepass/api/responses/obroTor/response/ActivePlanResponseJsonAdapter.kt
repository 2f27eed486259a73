/*
 * Converts ActivePlanResponse to and from a JSON object with keys data and success, and nests the
 * ActivePlanData adapter for the payload. Both properties have defaults, so fromJson clears one
 * mask bit for each key it sees. It calls the plain constructor only when both keys appeared;
 * otherwise it uses a cached reflective constructor that applies the defaults.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivePlanResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivePlanResponse>() {
    /**
     * Index 0 maps to data and 1 to success, matching the mask bits cleared below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "success")

    private val nullableActivePlanDataAdapter: JsonAdapter<ActivePlanData?> =
        moshi.adapter(ActivePlanData::class.java, emptySet(), "planData")

    /**
     * The boxed Boolean type yields Moshi's nullable boolean adapter, so a JSON null success reads
     * as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<ActivePlanResponse>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ActivePlanResponse").append(')') }

    override fun fromJson(reader: JsonReader): ActivePlanResponse {
        var activePlanData: ActivePlanData? = null
        var success: Boolean? = null

        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activePlanData = nullableActivePlanDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present, even if their values
        // were null.
        if (mask0 == -4) {
            return ActivePlanResponse(activePlanData, success)
        }

        // For example, {"success":true} leaves mask0 at -3, so this path runs and Kotlin
        // substitutes null for planData through the mask.
        val localConstructor: Constructor<ActivePlanResponse> = this.constructorRef ?: ActivePlanResponse::class.java
            .getDeclaredConstructor(ActivePlanData::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        val instance: ActivePlanResponse = localConstructor.newInstance(activePlanData, success,
            mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: ActivePlanResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            // A null planData or success is written or dropped according to the writer's
            // serializeNulls setting.
            nullableActivePlanDataAdapter.toJson(writer, value_.planData)
            writer.name("success")
            nullableBooleanAdapter.toJson(writer, value_.success)
            writer.endObject()
            return
        }
    }
}
