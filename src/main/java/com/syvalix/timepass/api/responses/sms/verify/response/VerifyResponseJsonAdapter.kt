/*
 * Reads and writes VerifyResponse as a JSON object, passing strings, the nested data object and
 * the notification list to adapters obtained once from Moshi. fromJson gathers the five values and
 * records in a bit mask whether notification appeared. It then calls either the ordinary
 * constructor or a reflected defaults constructor that lets notification take its declared
 * default. That constructor is looked up when first needed and kept in constructorRef. toJson
 * writes all five keys.
 */
package com.syvalix.timepass.api.responses.sms.verify.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyResponse>() {

    /**
     * Key order sets the indices that selectName returns: access 0, data 1, message 2, refresh 3
     * and notification 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access", "data", "message", "refresh", "notification")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "access")
    /**
     * The JSON key is data while the property is userData, so the errors below pass both names.
     */
    private val userDataAdapter: JsonAdapter<Data> =
        moshi.adapter(Data::class.java, emptySet(), "userData")
    private val notificationAdapter: JsonAdapter<List<NotificationItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NotificationItem::class.java),
            emptySet(),
            "notification"
        )

    /**
     * Synthetic defaults constructor of [VerifyResponse], cached after first use.
     */
    @Volatile
    private var constructorRef: Constructor<VerifyResponse>? = null

    override fun fromJson(reader: JsonReader): VerifyResponse {
        reader.beginObject()
        // Each set bit marks a parameter that should take its default value.
        var mask = -1
        var access: String? = null
        var userData: Data? = null
        var message: String? = null
        var refresh: String? = null
        var notification: List<NotificationItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> access = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access", "access", reader)
                1 -> userData = userDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userData", "data", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> refresh = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh", "refresh", reader)
                // Bit 4 stands for notification, the fifth parameter. -1 has every bit set, and
                // -17 is -1 with the bit worth 16 cleared, marking notification as supplied. A
                // JSON null still counts as supplied and is kept as null.
                4 -> { notification = notificationAdapter.fromJson(reader); mask = -17 }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present: use the primary constructor.
        if (mask == -17) {
            return VerifyResponse(
                access = access ?: throw Util.missingProperty("access", "access", reader),
                userData = userData ?: throw Util.missingProperty("userData", "data", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader),
                notification = notification,
            )
        }

        // Otherwise let the synthetic constructor apply the defaults selected by the mask.
        val ctor = constructorRef ?: run {
            // These types must match the VerifyResponse constructor that takes the five
            // properties, an int mask and the marker. Adding or reordering a property means
            // updating this list, the arguments below and the mask value.
            val built = VerifyResponse::class.java.getDeclaredConstructor(
                String::class.java,           // access
                Data::class.java,             // userData
                String::class.java,           // message
                String::class.java,           // refresh
                List::class.java,             // notification
                Int::class.javaPrimitiveType, // default mask
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            // Concurrent first calls may each do the lookup. Each finds the same constructor, and
            // the volatile field makes the stored reference visible to other threads.
            constructorRef = built
            built
        }
        // The mask is still -1 here, so notification takes its default. The four required values
        // are checked as in the direct path, and the trailing null fills the marker parameter.
        return ctor.newInstance(
            access ?: throw Util.missingProperty("access", "access", reader),
            userData ?: throw Util.missingProperty("userData", "data", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            refresh ?: throw Util.missingProperty("refresh", "refresh", reader),
            notification,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access"); stringAdapter.toJson(writer, value.access)
        writer.name("data"); userDataAdapter.toJson(writer, value.userData)
        writer.name("message"); stringAdapter.toJson(writer, value.message)
        writer.name("refresh"); stringAdapter.toJson(writer, value.refresh)
        // notification is written even when it is null, and null is handed to the list adapter as
        // is.
        writer.name("notification"); notificationAdapter.toJson(writer, value.notification)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyResponse)"
}
