/*
 * Converts StreakClaimResponse to and from a JSON object whose only key is notification, which
 * holds a list of NotificationItem. The list is read and written through an adapter for that
 * parameterised List type, obtained from Moshi. If the key is absent, fromJson builds the object
 * through a cached defaults constructor.
 */
package com.syvalix.timepass.api.responses.coins

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class StreakClaimResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreakClaimResponse>() {
    /**
     * notification is the only recognised name, at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notification")

    private val nullableListOfNotificationItemAdapter:
            JsonAdapter<List<NotificationItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NotificationItem::class.java),
            emptySet(), "notification"
        )

    @Volatile
    private var constructorRef:
            Constructor<StreakClaimResponse>? = null

    override fun fromJson(reader: JsonReader): StreakClaimResponse {
        var list: List<NotificationItem>? = null
        reader.beginObject()
        var iValue = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = nullableListOfNotificationItemAdapter.fromJson(reader)
                    // With only one property, the mask is set straight to -2 (bit 0 cleared)
                    // rather than masked. A repeated key leaves it at -2, and the last list read
                    // wins.
                    iValue = -2
                }

                -1 -> {
                    // Any other name is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means notification was present, even if its value was null. Otherwise the mask stays
        // at -1, and the defaults constructor fills in the default, which StreakClaimResponse
        // declares as null.
        if (iValue == -2) {
            return StreakClaimResponse(list)
        } else {
            var constructorMy =
                constructorRef
            if (constructorMy == null) {
                // The defaults constructor takes the list, the int mask and a marker passed as
                // null. It is looked up once and kept in the volatile field.
                val constructor =
                    StreakClaimResponse::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
                constructorMy = constructor
            }
            val return_ = constructorMy.newInstance(
                list,
                iValue,
                null
            )
            return return_
        }
    }

    override fun toJson(writer: JsonWriter, value: StreakClaimResponse?) {
        // A null value cannot be written unless the adapter is wrapped with nullSafe.
        value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("notification")
        nullableListOfNotificationItemAdapter.toJson(
            writer,
            value.notification
        )
        writer.endObject()
    }

    public override fun toString(): String =
        "GeneratedJsonAdapter(" + "StreakClaimResponse" + ')'
}
