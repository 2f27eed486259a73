/*
 * Reads and writes ActivePlanData as a JSON object with keys has_purchased_plan_previously and
 * active_user_plan. fromJson walks the object once. It matches each key to an index in options and
 * hands the value to the boolean or MembershipData adapter obtained from the Moshi instance. A
 * bitmask records whether the defaulted active_user_plan key appeared. When it did, the plain
 * constructor is called; otherwise a cached reflective constructor lets Kotlin fill in the
 * default.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivePlanDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivePlanData>() {
    /**
     * Key order fixes the indices selectName returns: 0 for the flag, 1 for the plan.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("has_purchased_plan_previously", "active_user_plan")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "has_purchased_plan_previously")

    private val nullableMembershipDataAdapter: JsonAdapter<MembershipData?> =
        moshi.adapter(MembershipData::class.java, emptySet(), "active_user_plan")

    @Volatile
    private var constructorRef: Constructor<ActivePlanData>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ActivePlanData").append(')') }

    override fun fromJson(reader: JsonReader): ActivePlanData {
        var hasPurchasedPlanPreviously: Boolean? = null
        var activePlan: MembershipData? = null

        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the JSON do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hasPurchasedPlanPreviously = booleanAdapter.fromJson(reader)
                    // A JSON null for the flag is rejected because the property is a non-null
                    // Boolean.
                    if (hasPurchasedPlanPreviously == null) {
                        throw Util.unexpectedNull("has_purchased_plan_previously",
                            "has_purchased_plan_previously", reader)
                    }
                }
                1 -> {
                    activePlan = nullableMembershipDataAdapter.fromJson(reader)
                    // Bit 1 matches the second constructor parameter; clearing it marks the
                    // default as overridden, even when the JSON value is null.
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared, meaning the one defaulted parameter was supplied, so the
        // direct constructor is enough; for example, both keys present gives -1 and ~2 = -3.
        if (mask0 == -3) {
            if (hasPurchasedPlanPreviously == null) {
                throw Util.missingProperty("has_purchased_plan_previously",
                    "has_purchased_plan_previously", reader)
            } else {
                return ActivePlanData(hasPurchasedPlanPreviously, activePlan)
            }
        }

        // Reached only when active_user_plan was absent; for example,
        // {"has_purchased_plan_previously":true} leaves mask0 at -1, and this constructor takes
        // the mask and a marker argument so Kotlin applies the default null.
        val localConstructor: Constructor<ActivePlanData> = this.constructorRef ?: ActivePlanData::class.java
            .getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                MembershipData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        val instance: ActivePlanData = localConstructor.newInstance(
            hasPurchasedPlanPreviously ?: throw Util.missingProperty("has_purchased_plan_previously",
                "has_purchased_plan_previously", reader),
            activePlan, mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: ActivePlanData?) {
        // This adapter only writes objects; a nullable value must go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("has_purchased_plan_previously")
            booleanAdapter.toJson(writer, value_.has_purchased_plan_previously)
            writer.name("active_user_plan")
            // Both names are always written; a null plan is emitted or dropped according to the
            // writer's serializeNulls setting.
            nullableMembershipDataAdapter.toJson(writer, value_.active_user_plan)
            writer.endObject()
            return
        }
    }
}
