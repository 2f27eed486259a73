/*
 * Converts MembershipData to and from JSON with Moshi. The sixteen snake_case keys in options map
 * to constructor arguments by their index. fromJson reads the keys in any order into local
 * variables and records which ones it saw in a bitmask. It then calls the primary constructor if
 * every key was present, or otherwise a cached reflective constructor that fills in defaults for
 * the rest. toJson writes all sixteen keys back in a fixed order. The delegate adapters are
 * resolved once from the Moshi instance and shared by both directions; the cached constructor is
 * the only mutable state.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MembershipDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MembershipData>() {
    /**
     * A key's position in this list is the index selectName returns. Both the when branches in
     * fromJson and the bit each branch clears depend on this order, so inserting a key shifts
     * every later index and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "plan_duration_display_text",
            "plan_upgrade_reminder_duration_display_text",
            "features",
            "price_data",
            "is_deleted",
            "is_active",
            "is_expired",
            "expiry_date",
            "created_at",
            "id",
            "modified_at",
            "uuid",
            "plan",
            "plan_name",
            "can_user_renew_plan",
            "upcoming_plan_details",
        )

    /**
     * Serves the two display-text keys, in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "planDurationDisplayText"
        )

    /**
     * Parameterized as List<FeaturesItem> so that each array element is read with the FeaturesItem
     * adapter.
     */
    private val featuresAdapter: JsonAdapter<List<FeaturesItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FeaturesItem::class.java
            ),
            emptySet(),
            "features"
        )

    private val priceDataAdapter: JsonAdapter<PriceData?> =
        moshi.adapter(
            PriceData::class.java,
            emptySet(),
            "priceData"
        )

    /**
     * Uses the boxed java.lang.Boolean type and is shared by is_deleted, is_active, is_expired and
     * can_user_renew_plan.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isDeleted"
        )

    /**
     * Shared by expiry_date, created_at, modified_at, uuid and plan_name, both when reading and
     * when writing.
     */
    private val expiryDateAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "expiryDate"
        )

    /**
     * Uses the boxed java.lang.Integer type and serves both id and plan.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
        )

    private val upcomingPlanDetailsAdapter: JsonAdapter<UpcomingPlanDetails> =
        moshi.adapter(
            UpcomingPlanDetails::class.java,
            emptySet(),
            "upcomingPlanDetails"
        )

    @Volatile
    private var constructorRef: Constructor<MembershipData>? = null

    /**
     * The capacity of 36 is the exact output length: 21 characters for the prefix, 14 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("MembershipData")
            append(')')
        }

    /**
     * Expects the reader to be at the start of a JSON object and consumes that object through
     * endObject. Each key sets its local variable and clears its bit in mask.
     */
    override fun fromJson(reader: JsonReader): MembershipData {
        return reader.run {
            beginObject()
            var planDurationDisplayText: String? = null
            var planUpgradeReminderText: String? = null
            var features: List<FeaturesItem>? = null
            var priceData: PriceData? = null
            var isDeleted: Boolean? = null
            var isActive: Boolean? = null
            var isExpired: Boolean? = null
            var expiryDate: String? = null
            var createdAt: String? = null
            var id: Int? = null
            var modifiedAt: String? = null
            var uuid: String? = null
            var plan: Int? = null
            var planName: String? = null
            var isExpiring: Boolean? = null
            var upcomingPlanDetails: UpcomingPlanDetails? = null
            // Each property read clears its bit; bits still set fall back to constructor defaults
            var mask = -1
            
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins.
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A JSON null for either display text throws an error that names both the
                        // property and the JSON key. The other keys store whatever their delegate
                        // returns.
                        planDurationDisplayText = stringAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("planDurationDisplayText", "plan_duration_display_text", this)
                        // 1.inv() has every bit set except bit 0, so the AND clears only that bit;
                        // key n clears bit 2^n. Example: reading only keys 0 and 3 gives -1 and -2
                        // and -9, which is -10.
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        planUpgradeReminderText = stringAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("planUpgradeReminderText", "plan_upgrade_reminder_duration_display_text", this)
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        features = featuresAdapter.fromJson(this)
                        mask = mask and 4.inv()
                    }
                    3 -> {
                        priceData = priceDataAdapter.fromJson(this)
                        mask = mask and 8.inv()
                    }
                    4 -> {
                        isDeleted = booleanAdapter.fromJson(this)
                        mask = mask and 16.inv()
                    }
                    5 -> {
                        isActive = booleanAdapter.fromJson(this)
                        mask = mask and 32.inv()
                    }
                    6 -> {
                        isExpired = booleanAdapter.fromJson(this)
                        mask = mask and 64.inv()
                    }
                    7 -> {
                        expiryDate = expiryDateAdapter.fromJson(this)
                        mask = mask and 128.inv()
                    }
                    8 -> {
                        createdAt = expiryDateAdapter.fromJson(this)
                        mask = mask and 256.inv()
                    }
                    9 -> {
                        id = integerAdapter.fromJson(this)
                        mask = mask and 512.inv()
                    }
                    10 -> {
                        modifiedAt = expiryDateAdapter.fromJson(this)
                        mask = mask and 1024.inv()
                    }
                    11 -> {
                        uuid = expiryDateAdapter.fromJson(this)
                        mask = mask and 2048.inv()
                    }
                    12 -> {
                        plan = integerAdapter.fromJson(this)
                        mask = mask and 4096.inv()
                    }
                    13 -> {
                        planName = expiryDateAdapter.fromJson(this)
                        mask = mask and 8192.inv()
                    }
                    14 -> {
                        isExpiring = booleanAdapter.fromJson(this)
                        mask = mask and 16384.inv()
                    }
                    15 -> {
                        upcomingPlanDetails = upcomingPlanDetailsAdapter.fromJson(this)
                        mask = mask and 32768.inv()
                    }
                    -1 -> {
                        // -1 means the name is not in options, and selectName leaves such a name
                        // unread. The name and then its value must both be skipped to reach the
                        // next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            
            // -65536 is -1 with its low sixteen bits cleared, which means every key from 0 to 15
            // was seen. Example: if only features is absent, bit 2 stays set, mask is -65532, and
            // the else branch runs.
            if (mask == -65536) {
                // A bit is cleared only after the null check on that key has passed. So in this
                // branch both display texts are non-null and the !! cannot throw.
                MembershipData(
                    planDurationDisplayText = planDurationDisplayText!!,
                    planUpgradeReminderText = planUpgradeReminderText!!,
                    features = features,
                    priceData = priceData,
                    isDeleted = isDeleted,
                    isActive = isActive,
                    isExpired = isExpired,
                    expiryDate = expiryDate,
                    createdAt = createdAt,
                    id = id,
                    modifiedAt = modifiedAt,
                    uuid = uuid,
                    plan = plan,
                    planName = planName,
                    isExpiring = isExpiring,
                    upcomingPlanDetails = upcomingPlanDetails
                )
            } else {
                // The parameter list is the sixteen property types in order, then an int bitmask
                // and the marker type. Under Kotlin's convention for constructors with default
                // arguments, each set bit selects the default for that parameter. The lookup runs
                // once, and later calls reuse constructorRef.
                @Suppress("UNCHECKED_CAST")
                val localConstructor = constructorRef ?: MembershipData::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        PriceData::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        UpcomingPlanDetails::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
                
                // mask is passed unchanged, so a key that was never seen gets its parameter's
                // default instead of the null held in its local. The trailing null fills the
                // marker slot.
                localConstructor.newInstance(
                    planDurationDisplayText,
                    planUpgradeReminderText,
                    features,
                    priceData,
                    isDeleted,
                    isActive,
                    isExpired,
                    expiryDate,
                    createdAt,
                    id,
                    modifiedAt,
                    uuid,
                    plan,
                    planName,
                    isExpiring,
                    upcomingPlanDetails,
                    mask,
                    null
                )
            }
        }
    }

    /**
     * A null value throws rather than writing JSON null. Callers that need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MembershipData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // Names every key in options order, including those whose property is null. Whether a
            // null entry appears in the output depends on the writer's serializeNulls setting.
            beginObject()
            name("plan_duration_display_text")
            stringAdapter.toJson(this, value_.planDurationDisplayText)
            name("plan_upgrade_reminder_duration_display_text")
            stringAdapter.toJson(this, value_.planUpgradeReminderText)
            name("features")
            featuresAdapter.toJson(this, value_.features)
            name("price_data")
            priceDataAdapter.toJson(this, value_.priceData)
            name("is_deleted")
            booleanAdapter.toJson(this, value_.isDeleted)
            name("is_active")
            booleanAdapter.toJson(this, value_.isActive)
            name("is_expired")
            booleanAdapter.toJson(this, value_.isExpired)
            name("expiry_date")
            expiryDateAdapter.toJson(this, value_.expiryDate)
            name("created_at")
            expiryDateAdapter.toJson(this, value_.createdAt)
            name("id")
            integerAdapter.toJson(this, value_.id)
            name("modified_at")
            expiryDateAdapter.toJson(this, value_.modifiedAt)
            name("uuid")
            expiryDateAdapter.toJson(this, value_.uuid)
            name("plan")
            integerAdapter.toJson(this, value_.plan)
            name("plan_name")
            expiryDateAdapter.toJson(this, value_.planName)
            name("can_user_renew_plan")
            // isExpiring is written under can_user_renew_plan, matching index 14 in fromJson.
            booleanAdapter.toJson(this, value_.isExpiring)
            name("upcoming_plan_details")
            upcomingPlanDetailsAdapter.toJson(this, value_.upcomingPlanDetails)
            endObject()
        }
    }
}
