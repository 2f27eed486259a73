/*
 * Reads and writes SubscriptionData as a JSON object with Moshi, mapping fifteen snake_case keys
 * to its properties through child adapters that are shared by type. fromJson collects values into
 * locals while a bit mask records which keys were seen. It then builds the object either through
 * the plain constructor or, when any key was absent, through Kotlin's default-argument
 * constructor, which is found by reflection and cached. toJson writes every property back under
 * the same keys in a fixed order.
 */
package com.syvalix.timepass.api.responses.obroTor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SubscriptionDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionData>() {
  /**
   * The position of each name here is the index selectName returns, and fromJson's when branches
   * and mask bits follow this order, so reordering or inserting a name means renumbering both.
   * Keys such as selling_price and meta_data map to properties with different names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selling_price",
      "original_price", "period", "is_active", "created_at", "description", "uuid", "platform",
      "features", "is_deleted", "name", "currency", "id", "modified_at", "meta_data")

  /**
   * One String adapter serves all eight string properties, and the boxed Boolean and Int types
   * below let a JSON null arrive as a Kotlin null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "price")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val featuresAdapter: JsonAdapter<List<FeaturesItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeaturesItem::class.java),
      emptySet(), "features")

  private val currencyAdapter: JsonAdapter<Currency?> = moshi.adapter(Currency::class.java,
      emptySet(), "currency")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val metadataAdapter: JsonAdapter<PlanMetadata?> = moshi.adapter(PlanMetadata::class.java,
      emptySet(), "metadata")

  /**
   * Filled on the first fromJson call that needs defaults and read by later calls. It is volatile
   * so other threads see the stored constructor, and concurrent first calls may each look it up
   * before one of them stores it.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionData>? = null

  override fun fromJson(reader: JsonReader): SubscriptionData {
    reader.beginObject()
    // Starts with all bits set, and each recognised key clears its bit, so a bit still set at the
    // end marks a property whose default the constructor should apply. A key given as an explicit
    // JSON null still clears its bit, so null is used rather than the default.
    var mask0 = -1
    var price: String? = null
    var originalPrice: String? = null
    var period: String? = null
    var isActive: Boolean? = null
    var createdAt: String? = null
    var description: String? = null
    var uuid: String? = null
    var platform: String? = null
    var features: List<FeaturesItem>? = null
    var isDeleted: Boolean? = null
    var name: String? = null
    var currency: Currency? = null
    var id: Int? = null
    var modifiedAt: String? = null
    var metadata: PlanMetadata? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its whole value must be consumed so the reader is positioned
          // on the next entry.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If a key repeats, the later value overwrites this one, and clearing the same bit again
          // has no further effect.
          price = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          originalPrice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          period = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          isActive = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          createdAt = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          uuid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          platform = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          features = featuresAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          isDeleted = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          currency = currencyAdapter.fromJson(reader)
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
        14 -> {
          metadata = metadataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
      }
    }
    reader.endObject()
    // All fifteen low bits cleared gives the inverse of 0x7fff, that is 0xffff8000. For example,
    // with selling_price missing, bit 0 stays set, the mask is 0xffff8001, and the reflective path
    // below runs.
    if (mask0 == 0xffff8000.toInt()) {
      // Every property was present, so no defaults are needed
      return SubscriptionData(price, originalPrice, period, isActive, createdAt, description, uuid,
          platform, features, isDeleted, name, currency, id, modifiedAt, metadata)
    }
    val localConstructor: Constructor<SubscriptionData>? = constructorRef
    return if (localConstructor == null) {
      // The lookup matches Kotlin's default-argument constructor: the fifteen property types in
      // declaration order, then the int mask and the default-constructor marker type.
      val constructor = SubscriptionData::class.java.getDeclaredConstructor(
          String::class.java, //price
          String::class.java, //originalPrice
          String::class.java, //period
          Boolean::class.javaObjectType, //isActive
          String::class.java, //createdAt
          String::class.java, //description
          String::class.java, //uuid
          String::class.java, //platform
          List::class.java, //features
          Boolean::class.javaObjectType, //isDeleted
          String::class.java, //name
          Currency::class.java, //currency
          Int::class.javaObjectType, //id
          String::class.java, //modifiedAt
          PlanMetadata::class.java, //metadata
          Int::class.javaPrimitiveType,

          Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      this.constructorRef = constructor
      // The mask tells the constructor which arguments to replace with their defaults, and the
      // trailing null fills the marker slot.
      constructor.newInstance(price, originalPrice, period, isActive, createdAt, description, uuid,
          platform, features, isDeleted, name, currency, id, modifiedAt, metadata, mask0, null)
    } else  {
      localConstructor.newInstance(price, originalPrice, period, isActive, createdAt, description,
          uuid, platform, features, isDeleted, name, currency, id, modifiedAt, metadata, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionData?) {
    // A null value throws before anything is written, so the writer is left unchanged.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as options. Whether a null property still appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("selling_price")
    stringAdapter.toJson(writer, value.price)
    writer.name("original_price")
    stringAdapter.toJson(writer, value.originalPrice)
    writer.name("period")
    stringAdapter.toJson(writer, value.period)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("is_deleted")
    booleanAdapter.toJson(writer, value.isDeleted)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.name("modified_at")
    stringAdapter.toJson(writer, value.modifiedAt)
    writer.name("meta_data")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }

  /**
   * A capacity of 38 is the exact length: 21 for GeneratedJsonAdapter( plus 16 for
   * SubscriptionData plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscriptionData").append(')')
  }
}
