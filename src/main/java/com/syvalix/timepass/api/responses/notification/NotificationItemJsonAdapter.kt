/*
 * Converts NotificationItem to and from a JSON object with Moshi, using three delegate adapters:
 * one for the eight String fields, one for the boxed Boolean is_seen and one for the nested
 * meta_data object. fromJson records in a bitmask which of the ten keys appeared. It uses the
 * plain constructor when all ten did, and otherwise the cached default-arguments constructor.
 * toJson writes all ten keys in table order.
 */
package com.syvalix.timepass.api.responses.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationItem>() {

    /**
     * Positions 0 to 9 here are the values selectName returns, and they map to bits 1 through 512.
     * Changing the order means changing the when branches, the masks and the constructor argument
     * order together.
     */
    private val options = JsonReader.Options.of(
        "title",
        "description",
        "created_at",
        "updated_at",
        "image",
        "uuid",
        "message",
        "is_seen",
        "type",
        "meta_data"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Boolean so that a nullable value can pass through; the
     * reflective lookup below uses java.lang.Boolean to match.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSeen")

    /**
     * Nested meta_data objects are parsed by whatever adapter Moshi resolves for MetaData, so this
     * adapter never reads their keys itself.
     */
    private val metaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(MetaData::class.java, emptySet(), "metaData")

    @Volatile
    private var constructorRef: Constructor<NotificationItem>? = null

    override fun fromJson(reader: JsonReader): NotificationItem {
        var title: String? = null
        var description: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var image: String? = null
        var id: String? = null
        var message: String? = null
        var isSeen: Boolean? = null
        var type: String? = null
        var metaData: MetaData? = null
        // Each field read clears its bit; bits still set select the default value in the synthetic constructor
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and its bit stays cleared, so duplicates
            // do not change which constructor runs.
            when (reader.selectName(options)) {
                 0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask  and 1.inv()
                }
                 1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask  and 2.inv()
                }
                 2 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask = mask  and 4.inv()
                }
                 3 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    mask = mask  and 8.inv()
                }
                 4 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask  and 16.inv()
                }
                 5 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask  and 32.inv()
                }
                 6 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask  and 64.inv()
                }
                 7 -> {
                    isSeen = booleanAdapter.fromJson(reader)
                    mask = mask  and 128.inv()
                }
                 8 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask  and 256.inv()
                }
                 9 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                    mask = mask  and 512.inv()
                }
                 -1 -> {
                    // For an unknown key, both the name and its value are skipped so that the next
                    // hasNext starts at a key; extra keys are ignored rather than failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing ten bits from -1 gives -1024. Example: an item with only title and is_seen ends
        // at -1 & ~1 & ~128 = -130, which routes to the reflective constructor so the eight
        // missing fields take their defaults.
        if (mask == (-1024).toInt()) {
            return NotificationItem(title, description, createdAt, updatedAt, image, id, message, isSeen, type, metaData)
        } else {
            // The parameter types list the ten properties in declaration order, then the Int mask
            // and the DefaultConstructorMarker slot. Boolean and MetaData must be the exact
            // declared classes, or the lookup fails.
            val localConstructor: Constructor<NotificationItem> = this.constructorRef ?:
                    		       NotificationItem::class.java.getDeclaredConstructor(
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   java.lang.Boolean::class.java,
                    		       	   java.lang.String::class.java,
                    		       	   MetaData::class.java,
                    		       	   Int::class.javaPrimitiveType,
                    		       	   Util.DEFAULT_CONSTRUCTOR_MARKER
                    		       ).also { this.constructorRef = it }
                    		   ;
            return localConstructor.newInstance(
                title,
                description,
                createdAt,
                updatedAt,
                image,
                id,
                message,
                isSeen,
                type,
                metaData,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationItem?) {
        // A null item throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe is the way to accept nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are always emitted. Null fields are dropped or written as null depending
        // on the writer's serializeNulls flag, and metaData is written through its own adapter.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.id)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("is_seen")
        booleanAdapter.toJson(writer, value.isSeen)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("meta_data")
        metaDataAdapter.toJson(writer, value.metaData)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(NotificationItem)") }
}
