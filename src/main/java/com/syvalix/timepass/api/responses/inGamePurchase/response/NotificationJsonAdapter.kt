/*
 * Moshi adapter for Notification, reading and writing a single notificationItem key whose value is
 * handled by the NotificationItem adapter. fromJson skips unknown keys and clears a mask bit when
 * notificationItem is read. It then calls the constructor directly or, if the key was missing, a
 * cached reflective defaults constructor that applies the null default.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notificationItem")

    private val nullableNotificationItemAdapter: JsonAdapter<NotificationItem?> = moshi.adapter(NotificationItem::class.java, emptySet(), "notificationItem")

    @Volatile
    private var cachedConstructor: Constructor<Notification>? = null

    override fun fromJson(reader: JsonReader): Notification {
        var notificationItem: NotificationItem? = null
        // Bit 0 stays set unless notificationItem is read; a JSON null still clears it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notificationItem = nullableNotificationItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} the mask stays -1, so the reflective constructor runs with bit 0
        // set and notificationItem becomes its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            Notification(
                notificationItem = notificationItem
            )
        } else {
            // The constructor is looked up only when first needed, and the marker parameter
            // receives null.
            val localConstructor: Constructor<Notification> = this.cachedConstructor ?: Notification::class.java.getDeclaredConstructor(NotificationItem::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            localConstructor.newInstance(
                notificationItem,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null Notification instead of writing JSON null; callers needing null output must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Notification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationItem")
        nullableNotificationItemAdapter.toJson(writer, value.notificationItem)
        writer.endObject()
    }

    /**
     * A capacity of 34 = 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Notification").append(')')
    }
}
