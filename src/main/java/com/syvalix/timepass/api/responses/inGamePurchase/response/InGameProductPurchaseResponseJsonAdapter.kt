/*
 * Moshi adapter turning InGameProductPurchaseResponse to and from JSON. fromJson reads the
 * notification, success and message keys through their own delegate adapters, skips other keys,
 * and tracks in a bit mask which of the three it saw. When all three arrived it calls the
 * constructor directly. Otherwise it uses a reflectively found defaults constructor, cached after
 * the first lookup, and passes the mask so missing properties get their declared defaults. toJson
 * writes all three names in a fixed order.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InGameProductPurchaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InGameProductPurchaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notification", "success", "message")

    /**
     * Delegates nested notification objects, which Moshi resolves to the generated
     * NotificationJsonAdapter.
     */
    private val notificationAdapter: JsonAdapter<Notification?> = moshi.adapter(Notification::class.java,
        emptySet(), "notification")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var cachedConstructor: Constructor<InGameProductPurchaseResponse>? = null

    override fun fromJson(reader: JsonReader): InGameProductPurchaseResponse {
        var notification: Notification? = null
        var success: Boolean? = null
        var message: String? = null
        // Bits 0, 1 and 2 mark notification, success and message as not yet read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notification = notificationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are cleared. For example, a body with only message
        // gives -1 and 0xfffffffb = 0xfffffffb, so notification and success fall back to their
        // defaults through the reflective constructor.
        return if (mask0 == 0xfffffff8.toInt()) {
            InGameProductPurchaseResponse(
                notification = notification,
                success = success,
                message = message
            )
        } else {
            val localConstructor: Constructor<InGameProductPurchaseResponse> =
                this.cachedConstructor ?: InGameProductPurchaseResponse::class.java.getDeclaredConstructor(Notification::class.java,
                    Boolean::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                notification,
                success,
                message,
                mask0,
                null
            )
        }
    }

    /**
     * With Moshi's default writer settings, names whose value is null are dropped instead of being
     * written as null.
     */
    override fun toJson(writer: JsonWriter, value: InGameProductPurchaseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification")
        notificationAdapter.toJson(writer, value.notification)
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value.success)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the string: 21 + 29 + 1 characters.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InGameProductPurchaseResponse").append(')')
    }
}
