/*
 * Converts BulkPlayGameApiResponse to and from JSON. fromJson reads "games" and "notification"
 * into locals and tracks in a bit mask whether "notification" was seen. With the key present it
 * calls the primary constructor. Otherwise it calls Kotlin's default-argument constructor, found
 * by reflection and cached, so the declared default fills in the missing value.
 */
package com.syvalix.timepass.api.responses.bulkPlayGame.response

import com.syvalix.timepass.api.responses.notification.NotificationItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BulkPlayGameApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BulkPlayGameApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("games", "notification")

    private val listOfUpdatedGameAdapter: JsonAdapter<List<UpdatedGame>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UpdatedGame::class.java
            ),
            emptySet(), "updatedGames"
        )

    private val listOfNotificationItemAdapter: JsonAdapter<List<NotificationItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationItem::class.java
            ),
            emptySet(), "notification"
        )

    @Volatile
    private var constructorRef: Constructor<BulkPlayGameApiResponse>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(BulkPlayGameApiResponse)"

    public override fun fromJson(reader: JsonReader): BulkPlayGameApiResponse {
        var updatedGames: List<UpdatedGame>? = null
        var notification: List<NotificationItem>? = null
        // Every bit starts set, meaning "use the default"; clearing bit 1 (value 2) marks
        // notification as supplied.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updatedGames = listOfUpdatedGameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "updatedGames",
                        "games", reader
                    )
                1 -> {
                    notification = listOfNotificationItemAdapter.fromJson(reader)
                    // -1 and -3 gives -3, which is ...11101 in binary, so only bit 1 is cleared.
                    // This happens even when the JSON value is null.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"games":[],"notification":[]} leaves mask0 at -3 and takes this direct path,
        // while {"games":[]} leaves it at -1 and goes to the else branch.
        return if (mask0 == -3) {
            BulkPlayGameApiResponse(
                updatedGames = updatedGames ?: throw Util.missingProperty(
                    "updatedGames", "games", reader
                ),
                notification = notification
            )
        } else {
            // Parameter types mirror the Kotlin default-argument constructor: the two lists, the
            // int mask and the marker. A null marker is passed because only the signature needs
            // it.
            val localConstructor: Constructor<BulkPlayGameApiResponse> =
                this.constructorRef ?: BulkPlayGameApiResponse::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                updatedGames ?: throw Util.missingProperty(
                    "updatedGames", "games", reader
                ),
                notification, mask0, null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BulkPlayGameApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("games")
        listOfUpdatedGameAdapter.toJson(writer, value_.updatedGames)
        writer.name("notification")
        listOfNotificationItemAdapter.toJson(writer, value_.notification)
        writer.endObject()
    }
}
