/*
 * Converts MemeTemplateItem to and from JSON through Moshi. fromJson walks the object once: it
 * matches each key against a fixed option list by index, decodes the value with a per-type
 * delegate adapter, and clears that property's bit in a mask. When every key was seen it calls the
 * primary constructor; otherwise it passes the mask to the Kotlin defaults constructor, which is
 * found once by reflection and cached. toJson writes the same 19 keys in the same order. Option
 * index, mask bit, constructor argument position and property order must all agree.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once from the given Moshi, so AvailableOptionItem and
 * CharacterPosition are handled by whatever adapters that Moshi instance supplies.
 */
class MemeTemplateItemJsonAdapter(moshi: Moshi) : JsonAdapter<MemeTemplateItem>() {

    companion object {
        /**
         * No qualifier annotations are requested for any delegate.
         */
        private val EMPTY = emptySet<Annotation>()
        /**
         * A key's position in this list is the index selectName returns, and that index picks both
         * the when branch and the mask bit in fromJson; reordering it without changing those
         * breaks decoding.
         */
        private val Constructor = JsonReader.Options.of(
            "available_options",
            "step_number",
            "step_id",
            "media_type",
            "base_image_width",
            "parameter_name",
            "base_image_height",
            "image_shape",
            "layer_type",
            "is_thumbnail",
            "base_image_url",
            "character_image_width",
            "character_image_url",
            "character_image_height",
            "character_position",
            "dimensions",
            "can_upload_via_camera",
            "title",
            "can_replace_character"
        )
        /**
         * List<AvailableOptionItem> as a reflective type, so Moshi returns a list adapter that
         * decodes each element with the item's own adapter.
         */
        private val availableOptionsAdapterType = Types.newParameterizedType(List::class.java, AvailableOptionItem::class.java)
        /**
         * The boxed Integer class, so a JSON null decodes to null instead of failing.
         */
        private val intAdapterType = Int::class.javaObjectType
    }

    private val availableOptionsAdapter: JsonAdapter<List<AvailableOptionItem>?> =
        moshi.adapter(availableOptionsAdapterType, EMPTY, "availableOptions")
    /**
     * Shared by step_number and step_id; likewise stringAdapter, floatAdapter and booleanAdapter
     * each serve several properties of the same type.
     */
    private val stepNumberAdapter: JsonAdapter<Int?> = moshi.adapter(intAdapterType, EMPTY, "stepNumber")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EMPTY, "mediaType")
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, EMPTY, "baseImageWidth")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, EMPTY, "isThumbnail")
    private val characterPositionAdapter: JsonAdapter<CharacterPosition?> = moshi.adapter(
        CharacterPosition::class.java, EMPTY, "characterPosition"
    )
    /**
     * Decodes a JSON array of arrays of numbers into List<List<Float>>, boxing each number.
     */
    private val dimensionsAdapter: JsonAdapter<List<List<Float>>?> = moshi.adapter(
        Types.newParameterizedType(java.util.List::class.java, Types.newParameterizedType(java.util.List::class.java, Float::class.javaObjectType)),
        EMPTY,
        "dimensions"
    )
    /**
     * In Kotlin Boolean::class.java is the primitive boolean class, matching the non-null
     * canUploadViaCamera.
     */
    private val booleanDefaultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, EMPTY, "canUploadViaCamera")
    /**
     * Caches the reflective constructor lookup; volatile so other threads see the stored
     * reference, and two threads racing here at worst both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MemeTemplateItem>? = null

    /**
     * The reader must be positioned at a JSON object, or beginObject fails; keys may arrive in any
     * order.
     */
    override fun fromJson(reader: JsonReader): MemeTemplateItem {
        reader.beginObject()
        var availableOptions: List<AvailableOptionItem>? = null
        var stepNumber: Int? = null
        var stepId: Int? = null
        var mediaType: String? = null
        var baseImageWidth: Float? = null
        var parameterName: String? = null
        var baseImageHeight: Float? = null
        var imageShape: String? = null
        var layerType: String? = null
        var isThumbnail: Boolean? = null
        var baseImageUrl: String? = null
        var characterImageWidth: Float? = null
        var characterImageUrl: String? = null
        var characterImageHeight: Float? = null
        var characterPosition: CharacterPosition? = null
        var dimensions: List<List<Float>>? = null
        var canUploadViaCamera = false
        var title: String? = null
        var canReplaceCharacter: Boolean? = null
        // A cleared bit marks a property that was read; if all 19 are read the primary constructor is used
        var mask0 = -1
        // A repeated key overwrites the earlier value, and its bit is already clear, so the mask
        // is unaffected.
        while (reader.hasNext()) {
            when (reader.selectName(Constructor)) {
                -1 -> {
                    // An unknown key: skipping both name and value keeps the reader aligned on the
                    // next key and leaves the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    availableOptions = availableOptionsAdapter.fromJson(reader)
                    // Bit i stands for option index i: index 0 clears 0x1, index 15 clears 0x8000,
                    // index 18 clears 0x40000.
                    mask0 = mask0.and(0xfffffffe.toInt())
                }
                1 -> {
                    stepNumber = stepNumberAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffd.toInt())
                }
                2 -> {
                    stepId = stepNumberAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffb.toInt())
                }
                3 -> {
                    mediaType = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffff7.toInt())
                }
                4 -> {
                    baseImageWidth = floatAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffffef.toInt())
                }
                5 -> {
                    parameterName = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffffdf.toInt())
                }
                6 -> {
                    baseImageHeight = floatAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffffbf.toInt())
                }
                7 -> {
                    imageShape = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffff7f.toInt())
                }
                8 -> {
                    layerType = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffeff.toInt())
                }
                9 -> {
                    isThumbnail = booleanAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffdff.toInt())
                }
                10 -> {
                    baseImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffbff.toInt())
                }
                11 -> {
                    characterImageWidth = floatAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffff7ff.toInt())
                }
                12 -> {
                    characterImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffefff.toInt())
                }
                13 -> {
                    characterImageHeight = floatAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffdfff.toInt())
                }
                14 -> {
                    characterPosition = characterPositionAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffbfff.toInt())
                }
                15 -> {
                    dimensions = dimensionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // A JSON null for this key fails with a JsonDataException naming both the
                    // property and the JSON key, instead of leaving false.
                    canUploadViaCamera = booleanDefaultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canUploadViaCamera", "can_upload_via_camera",
                            reader
                        )

                    mask0 = mask0.and(0xfffeffff.toInt())
                }
                17 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffdffff.toInt())
                }
                18 -> {
                    canReplaceCharacter = booleanAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffbffff.toInt())
                }
            }
        }
        // Consumes the closing brace so the reader ends up after this object.
        reader.endObject()

        // With all 19 low bits cleared, only bits 19 to 31 stay set, giving -2^19 = -524288. If
        // title alone is absent, bit 17 (131072) stays set and mask0 is -393216, so the else
        // branch runs.
        return if (mask0 == -524288) {
            MemeTemplateItem(
                availableOptions = availableOptions,
                stepNumber = stepNumber,
                stepId = stepId,
                mediaType = mediaType,
                baseImageWidth = baseImageWidth,
                parameterName = parameterName,
                baseImageHeight = baseImageHeight,
                imageShape = imageShape,
                layerType = layerType,
                isThumbnail = isThumbnail,
                baseImageUrl = baseImageUrl,
                characterImageWidth = characterImageWidth,
                characterImageUrl = characterImageUrl,
                characterImageHeight = characterImageHeight,
                characterPosition = characterPosition,
                dimensions = dimensions,
                canUploadViaCamera = canUploadViaCamera,
                title = title,
                canReplaceCharacter = canReplaceCharacter
            )
        } else {
            // The synthetic defaults constructor fills in properties missing from the JSON
            val localConstructor: Constructor<MemeTemplateItem> =
                constructorRef ?: MemeTemplateItem::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    CharacterPosition::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The lookup above lists the 19 property types in declaration order, then an Int for
            // the mask and the marker class. Here mask0 fills the mask slot and null the marker
            // slot. For each set bit, that constructor ignores the value passed and uses the
            // declared default, null or false.
            localConstructor.newInstance(
                availableOptions,
                stepNumber,
                stepId,
                mediaType,
                baseImageWidth,
                parameterName,
                baseImageHeight,
                imageShape,
                layerType,
                isThumbnail,
                baseImageUrl,
                characterImageWidth,
                characterImageUrl,
                characterImageHeight,
                characterPosition,
                dimensions,
                canUploadViaCamera,
                title,
                canReplaceCharacter,
                mask0,
                null
            )
        }
    }

    /**
     * A null object is rejected here; wrapping this adapter with nullSafe() lets it write a JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value: MemeTemplateItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written even for a null property. With Moshi's default of serializeNulls off,
        // a name followed by a null value is dropped, so such keys are missing from the output.
        writer.beginObject()
        writer.name("available_options")
        availableOptionsAdapter.toJson(writer, value.availableOptions)
        writer.name("step_number")
        stepNumberAdapter.toJson(writer, value.stepNumber)
        writer.name("step_id")
        stepNumberAdapter.toJson(writer, value.stepId)
        writer.name("media_type")
        stringAdapter.toJson(writer, value.mediaType)
        writer.name("base_image_width")
        floatAdapter.toJson(writer, value.baseImageWidth)
        writer.name("parameter_name")
        stringAdapter.toJson(writer, value.parameterName)
        writer.name("base_image_height")
        floatAdapter.toJson(writer, value.baseImageHeight)
        writer.name("image_shape")
        stringAdapter.toJson(writer, value.imageShape)
        writer.name("layer_type")
        stringAdapter.toJson(writer, value.layerType)
        writer.name("is_thumbnail")
        booleanAdapter.toJson(writer, value.isThumbnail)
        writer.name("base_image_url")
        stringAdapter.toJson(writer, value.baseImageUrl)
        writer.name("character_image_width")
        floatAdapter.toJson(writer, value.characterImageWidth)
        writer.name("character_image_url")
        stringAdapter.toJson(writer, value.characterImageUrl)
        writer.name("character_image_height")
        floatAdapter.toJson(writer, value.characterImageHeight)
        writer.name("character_position")
        characterPositionAdapter.toJson(writer, value.characterPosition)
        writer.name("dimensions")
        dimensionsAdapter.toJson(writer, value.dimensions)
        writer.name("can_upload_via_camera")
        // Always writes true or false, because the property cannot be null.
        booleanDefaultAdapter.toJson(writer, value.canUploadViaCamera)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("can_replace_character")
        booleanAdapter.toJson(writer, value.canReplaceCharacter)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the label, used as the builder's starting capacity.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(MemeTemplateItem)") }
}
