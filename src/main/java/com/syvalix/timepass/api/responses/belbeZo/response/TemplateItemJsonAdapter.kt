/*
 * Converts a TemplateItem to and from a JSON object with snake_case keys. It hands each property
 * to a Moshi adapter for that property's type. fromJson reads keys in any order and skips unknown
 * ones. It keeps an int mask with one bit per property, so it can tell which keys were seen. If
 * every key was seen, it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which it finds by reflection once and caches, so absent properties take
 * their declared defaults. toJson writes all seventeen keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.belbeZo.response

import com.syvalix.timepass.api.responses.belbeZo.AvailableOptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Stateless apart from the cached constructor, so one instance can serve every TemplateItem read
 * and write.
 */
@Suppress("unused")
class TemplateItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<TemplateItem>() {
    
    /**
     * The index of each name is the branch number in fromJson and the bit it clears. Keep this
     * list, the when branches and the constructor argument order in step when adding or moving a
     * key.
     */
    private val options: Options = Options.of(
        "available_options", "step_number", "media_type", "base_image_width",
        "parameter_name", "base_image_height", "image_shape", "layer_type", "is_thumbnail",
        "base_image_url", "character_image_width", "character_image_url", "character_image_height",
        "character_width", "character_height", "character_position", "dimensions"
    )
    
    /**
     * The result goes into a nullable local without a null check, so an explicit JSON null for
     * available_options reaches the constructor as null.
     */
    private val listOfAvailableOptionItemAdapter: JsonAdapter<List<AvailableOptionItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AvailableOptionItem::class.java),
            emptySet(), "availableOptions"
        )
    
    /**
     * Boxed Int so a JSON null can be read as null instead of failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "stepNumber")
    
    /**
     * One adapter serves all six String properties: media, parameter name, image shape, layer type
     * and both image URLs.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mediaType")
    
    /**
     * Shared by the six Double properties: the base image, character image and character width and
     * height values.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "baseImageWidth")
    
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isThumbnail")
    
    private val nullableCharacterPositionAdapter: JsonAdapter<CharacterPosition?> =
        moshi.adapter(
            CharacterPosition::class.java, emptySet(), "characterPosition"
        )
    
    /**
     * Uses the boxed Float element type, since a generic List cannot hold primitive floats.
     */
    private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
            emptySet(), "dimensions"
        )
    
    /**
     * Filled on the first read that lacks a key and reused afterwards. Concurrent first reads may
     * each look it up, and they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TemplateItem>? = null
    
    override fun toString(): String = "GeneratedJsonAdapter(TemplateItem)"
    
    /**
     * A key that is present with a JSON null still clears its bit, so the property gets null
     * rather than its default. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): TemplateItem {
        // One bit per property; a bit is cleared once its property has been read
        var mostSignificant = -1
        var availableOptions: List<AvailableOptionItem>? = null
        var stepNumber: Int? = null
        var mediaType: String? = null
        var baseImageWidth: Double? = null
        var parameterName: String? = null
        var baseImageHeight: Double? = null
        var imageShape: String? = null
        var layerType: String? = null
        var isThumbnail: Boolean? = null
        var baseImageUrl: String? = null
        var characterImageWidth: Double? = null
        var characterImageUrl: String? = null
        var characterImageHeight: Double? = null
        var characterWidth: Double? = null
        var characterHeight: Double? = null
        var characterPosition: CharacterPosition? = null
        var dimensions: List<Float>? = null
        // Throws if the next token is not an object start, so a top-level JSON null or array fails
        // here.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    availableOptions = listOfAvailableOptionItemAdapter.fromJson(reader)
                    // Example: if only step_number and media_type are read, bits 1 and 2 are
                    // cleared and the mask becomes 0xfffffff9. Bit 0 stays set, so
                    // availableOptions uses its default.
                    mostSignificant = mostSignificant and 0xfffffffe.toInt()
                }
                
                1 -> {
                    stepNumber = nullableIntAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffffffd.toInt()
                }
                
                2 -> {
                    mediaType = nullableStringAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffffffb.toInt()
                }
                
                3 -> {
                    baseImageWidth = nullableDoubleAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffffff7.toInt()
                }
                
                4 -> {
                    parameterName = nullableStringAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffffef.toInt()
                }
                
                5 -> {
                    baseImageHeight = nullableDoubleAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffffdf.toInt()
                }
                
                6 -> {
                    imageShape = nullableStringAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffffbf.toInt()
                }
                
                7 -> {
                    layerType = nullableStringAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffff7f.toInt()
                }
                
                8 -> {
                    isThumbnail = nullableBooleanAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffffeff.toInt()
                }
                
                9 -> {
                    baseImageUrl = nullableStringAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffffdff.toInt()
                }
                
                10 -> {
                    characterImageWidth = nullableDoubleAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffffbff.toInt()
                }
                
                11 -> {
                    characterImageUrl = nullableStringAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffff7ff.toInt()
                }
                
                12 -> {
                    characterImageHeight = nullableDoubleAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffefff.toInt()
                }
                
                13 -> {
                    characterWidth = nullableDoubleAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffdfff.toInt()
                }
                
                14 -> {
                    characterHeight = nullableDoubleAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffffbfff.toInt()
                }
                
                15 -> {
                    characterPosition = nullableCharacterPositionAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xffff7fff.toInt()
                }
                
                16 -> {
                    dimensions = nullableListOfFloatAdapter.fromJson(reader)
                    mostSignificant = mostSignificant and 0xfffeffff.toInt()
                }
                
                -1 -> {
                    // Drops both the unknown key and its whole value, nested objects included, so
                    // parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must match beginObject. It fails if the object is not closed.
        reader.endObject()
        // All properties present: call the primary constructor, otherwise the defaults constructor
        return if (mostSignificant == 0xfffe0000.toInt()) {
            // 0xfffe0000 is -1 with bits 0 to 16 cleared, so this branch runs only when all
            // seventeen keys were read.
            TemplateItem(
                availableOptions, stepNumber, mediaType, baseImageWidth,
                parameterName, baseImageHeight, imageShape, layerType, isThumbnail,
                baseImageUrl, characterImageWidth, characterImageUrl, characterImageHeight,
                characterWidth, characterHeight, characterPosition, dimensions
            )
        } else {
            // The lookup lists the seventeen parameter types in constructor order, then the int
            // mask and the marker type. This matches the synthetic constructor Kotlin emits for
            // parameters with defaults.
            @Suppress("LocalVariableName")
            val `localConstructor$mostSignificant` = this.constructorRef
                ?: TemplateItem::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    String::class.java,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    CharacterPosition::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Caches the constructor, so getDeclaredConstructor runs only once per adapter
                    // instance.
                    this.constructorRef = it
                    it
                }
            // Passes the mask so Kotlin fills in the default for each parameter whose bit is still
            // set. The trailing null fills the marker slot, which only tells this constructor
            // apart from others.
            val result = `localConstructor$mostSignificant`.newInstance(
                availableOptions,
                stepNumber,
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
                characterWidth,
                characterHeight,
                characterPosition,
                dimensions,
                mostSignificant,
                null
            )
            result
        }
    }
    
    /**
     * Always writes every key, passing the property's value to its adapter even when it is null.
     * The key order here is fixed, unlike in fromJson.
     */
    override fun toJson(writer: JsonWriter, value: TemplateItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_options")
        listOfAvailableOptionItemAdapter.toJson(writer, value.availableOptions)
        writer.name("step_number")
        nullableIntAdapter.toJson(writer, value.stepNumber)
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value.mediaType)
        writer.name("base_image_width")
        nullableDoubleAdapter.toJson(writer, value.baseImageWidth)
        writer.name("parameter_name")
        nullableStringAdapter.toJson(writer, value.parameterName)
        writer.name("base_image_height")
        nullableDoubleAdapter.toJson(writer, value.baseImageHeight)
        writer.name("image_shape")
        nullableStringAdapter.toJson(writer, value.imageShape)
        writer.name("layer_type")
        nullableStringAdapter.toJson(writer, value.layerType)
        writer.name("is_thumbnail")
        nullableBooleanAdapter.toJson(writer, value.isThumbnail)
        writer.name("base_image_url")
        nullableStringAdapter.toJson(writer, value.baseImageUrl)
        writer.name("character_image_width")
        nullableDoubleAdapter.toJson(writer, value.characterImageWidth)
        writer.name("character_image_url")
        nullableStringAdapter.toJson(writer, value.characterImageUrl)
        writer.name("character_image_height")
        nullableDoubleAdapter.toJson(writer, value.characterImageHeight)
        writer.name("character_width")
        nullableDoubleAdapter.toJson(writer, value.characterWidth)
        writer.name("character_height")
        nullableDoubleAdapter.toJson(writer, value.characterHeight)
        writer.name("character_position")
        nullableCharacterPositionAdapter.toJson(writer, value.characterPosition)
        writer.name("dimensions")
        nullableListOfFloatAdapter.toJson(writer, value.dimensions)
        writer.endObject()
    }
}
