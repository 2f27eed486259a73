/*
 * Converts CreateDorreRaData to and from JSON with Moshi. fromJson walks the object's keys and
 * matches each against options. It reads each value through a per-type adapter and clears that
 * key's bit in mask0. It then builds the object through the plain constructor when every key was
 * seen. Otherwise it uses the Kotlin defaults constructor, which is found once by reflection and
 * kept in constructorRef. toJson writes all fourteen keys in the options order and reuses the same
 * per-type adapters, which are looked up from the Moshi instance when the adapter is built.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for CreateDorreRaData; the order of names in options fixes the indexes matched in
 * fromJson and the bit each field clears in mask0.
 */
class CreateDorreRaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDorreRaData>() {

    /**
     * JsonReader.Options pre-encodes these names so selectName can match a key without building a
     * String for it. Keys are matched exactly, so a key with different casing falls into the -1
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game",
        "is_active",
        "deeplink",
        "created_at",
        "thumbnail_url",
        "uuid",
        "is_deleted",
        "assets",
        "game_url",
        "name",
        "meta_data",
        "id",
        "modified_at",
        "status"
    )

    @Volatile
    private var constructorRef: Constructor<CreateDorreRaData>? = null

    private val gameAdapter: JsonAdapter<Game?> = moshi.adapter(
        Game::class.java,
        setOf(),
        "game"
    )

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which reads JSON null as null. This
     * one adapter serves both is_active and is_deleted.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf(),
        "isActive"
    )

    /**
     * One String adapter serves all eight string-typed keys, from deeplink through status.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "deeplink"
    )

    /**
     * Builds the runtime type List<AssetsItem> so Moshi picks its collection adapter with
     * AssetsItem elements. Kotlin nullability of the list and its items is not part of that type.
     */
    private val assetsAdapter: JsonAdapter<List<AssetsItem?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AssetsItem::class.java
        ),
        setOf(),
        "assets"
    )

    private val metaDataAdapter: JsonAdapter<MetaData?> = moshi.adapter(
        MetaData::class.java,
        setOf(),
        "metaData"
    )

    /**
     * A boxed Int, as with the booleans, so "id" may come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        setOf(),
        "id"
    )

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
     * same bit again. Example: {"id": 5, "name": "x"} clears bits 2048 and 512, leaving mask0 =
     * -2561, so the defaults path is taken.
     */
    override fun fromJson(reader: JsonReader): CreateDorreRaData {
        // Starts with every bit set, meaning every parameter still wants its default; each key
        // that is read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        var game: Game? = null
        var isActive: Boolean? = null
        var deeplink: String? = null
        var created: String? = null
        var thumbnailUrl: String? = null
        var uuid: String? = null
        var isDeleted: Boolean? = null
        var assets: List<AssetsItem?>? = null
        var gameUrl: String? = null
        var name: String? = null
        var metaData: MetaData? = null
        var id: Int? = null
        var modifiedAt: String? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched name, skipName drops the key and skipValue drops the whole
                    // value, nested objects included. This keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    game = gameAdapter.fromJson(reader)
                    // 1.inv() is every bit except bit 0, so the and clears only game's bit. Later
                    // branches use 2, 4, up to 8192 the same way.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    deeplink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    created = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    assets = assetsAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    gameUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    id = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    modifiedAt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with the low 14 bits cleared, meaning all fourteen keys were present. No
        // defaults are needed, so the ordinary constructor is called.
        if (mask0 == -16384) {
            // The local named created feeds the createdAt property.
            return CreateDorreRaData(
                game = game,
                isActive = isActive,
                deeplink = deeplink,
                createdAt = created,
                thumbnailUrl = thumbnailUrl,
                uuid = uuid,
                isDeleted = isDeleted,
                assets = assets,
                gameUrl = gameUrl,
                name = name,
                metaData = metaData,
                id = id,
                modifiedAt = modifiedAt,
                status = status
            )
        } else {
            // Otherwise the synthetic constructor that Kotlin emits for default arguments is used.
            // Its parameters are the fourteen property types, then an Int mask whose set bits
            // select defaults, then a DefaultConstructorMarker slot.
            val localConstructor: Constructor<CreateDorreRaData> = this.constructorRef ?:
                CreateDorreRaData::class.java.getDeclaredConstructor(
                    Game::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    MetaData::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // mask0 still has bits above bit 13 set, which this constructor does not consult, and
            // the final null fills the marker slot. Because every default is null, a missing key
            // yields null just as a JSON null would.
            return localConstructor.newInstance(
                game,
                isActive,
                deeplink,
                created,
                thumbnailUrl,
                uuid,
                isDeleted,
                assets,
                gameUrl,
                name,
                metaData,
                id,
                modifiedAt,
                status,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all fourteen keys in the options order and hands null field values to their adapters
     * too. A null value_ itself is rejected, so callers that may hold null must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CreateDorreRaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("game")
        gameAdapter.toJson(writer, value_.game)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value_.deeplink)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("thumbnail_url")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("assets")
        assetsAdapter.toJson(writer, value_.assets)
        writer.name("game_url")
        stringAdapter.toJson(writer, value_.gameUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("meta_data")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("modified_at")
        stringAdapter.toJson(writer, value_.modifiedAt)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * A capacity of 40 fits the 39-character result "GeneratedJsonAdapter(CreateDorreRaData)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("CreateDorreRaData")
        append(')')
    }
}
