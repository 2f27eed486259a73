/*
 * Converts ProductDetails to and from JSON for Moshi. The constructor builds one options table and
 * four per-type delegate adapters. fromJson walks the object key by key, storing each value and
 * clearing one bit of a presence mask, then uses that mask to pick a constructor. toJson writes
 * all fourteen keys in a fixed order through the same delegates. The only state kept between calls
 * is the cached defaults constructor.
 */
package com.syvalix.timepass.api.responses.inGamePurchase.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductDetails>() {
  /**
   * The position of each name is the index selectName returns, so this list must stay in step with
   * the when branches in fromJson and with the mask bits, where index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selling_price",
      "pricing_strategy", "original_price", "game", "is_active", "created_at", "description",
      "title", "type", "uuid", "is_deleted", "name", "id", "modified_at")


  /**
   * Obtained once for the boxed type and shared by selling_price and original_price.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "sellingPrice")


  /**
   * Shared by all nine String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pricingStrategy")


  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")


  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<ProductDetails>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProductDetails").append(')') }

  override fun fromJson(reader: JsonReader): ProductDetails {
    var sellingPrice: Float? = null
    var pricingStrategy: String? = null
    var originalPrice: Float? = null
    var game: String? = null
    var isActive: Boolean? = null
    var createdAt: String? = null
    var description: String? = null
    var title: String? = null
    var type: String? = null
    var uuid: String? = null
    var isDeleted: Boolean? = null
    var name: String? = null
    var id: Int? = null
    var modifiedAt: String? = null
    // Presence mask: it starts with all bits set, and each key read clears its bit, even when the
    // value is a JSON null. A repeated key overwrites the earlier value and leaves its bit
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so keys not in
          // options are ignored.
          reader.skipValue()
        }
        0 -> {
          sellingPrice = floatAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          pricingStrategy = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          originalPrice = floatAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          game = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          isDeleted = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          id = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          modifiedAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
      }
    }
    reader.endObject()
    // All fields present: call the primary constructor; otherwise use the synthetic defaults constructor.
    return if(mask0 == 0xffffc000.toInt()) {
        // Reached when every key was seen: the fourteen fields use bits 0 to 13, and -1 with
        // 0x3FFF cleared is 0xffffc000.
        ProductDetails(
            sellingPrice = sellingPrice,
            pricingStrategy = pricingStrategy,
            originalPrice = originalPrice,
            game = game,
            isActive = isActive,
            createdAt = createdAt,
            description = description,
            title = title,
            type = type,
            uuid = uuid,
            isDeleted = isDeleted,
            name = name,
            id = id,
            modifiedAt = modifiedAt
    ) } else {
        // Kotlin's synthetic defaults constructor takes the fourteen values, then an Int mask
        // whose set bits select the declared default for that parameter, then a
        // DefaultConstructorMarker. For example, if only id was absent, the mask is 0xffffd000,
        // bit 12 (0x1000) is set, and id takes its default of null.
        val localConstructor: Constructor<ProductDetails> = this.constructorRef ?:
            ProductDetails::class.java.getDeclaredConstructor(Float::class.javaObjectType,
            String::class.java, Float::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final argument fills the marker parameter and is passed as null.
        localConstructor.newInstance(sellingPrice, pricingStrategy, originalPrice, game, isActive,
        createdAt, description, title, type, uuid, isDeleted, name, id, modifiedAt, mask0, null)
    } }

  /**
   * Writes each key in a fixed order even when its value is null; whether a name with a null value
   * reaches the output is decided by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ProductDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selling_price")
    floatAdapter.toJson(writer, value_.sellingPrice)
    writer.name("pricing_strategy")
    stringAdapter.toJson(writer, value_.pricingStrategy)
    writer.name("original_price")
    floatAdapter.toJson(writer, value_.originalPrice)
    writer.name("game")
    stringAdapter.toJson(writer, value_.game)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("is_deleted")
    booleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("modified_at")
    stringAdapter.toJson(writer, value_.modifiedAt)
    writer.endObject()
  }
}
