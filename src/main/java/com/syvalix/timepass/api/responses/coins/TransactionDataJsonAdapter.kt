/*
 * Converts TransactionData to and from a JSON object with the keys metadata, transaction_amount,
 * created_at, uuid and transaction_type. fromJson reads keys in any order, skips unknown ones, and
 * clears one bit of mask0 per key it finds. With all keys present it calls the constructor
 * directly; otherwise it passes the mask to Kotlin's defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes the five keys in a fixed order, using the
 * same shared adapters.
 */
package com.syvalix.timepass.api.responses.coins

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionDataJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionData>() {
  /**
   * The order of these names fixes the indexes that selectName returns and that the when branches
   * in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "transaction_amount",
      "created_at", "uuid", "transaction_type")

  private val metadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null can be read into
   * the nullable Int.
   */
  private val transactionAmountAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "transactionAmount")

  /**
   * Shared by all three String fields: createdAt, uuid and transactionType.
   */
  private val createdAtAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<TransactionData>? = null

  override fun fromJson(reader: JsonReader): TransactionData {
    var metadata: Metadata? = null
    var transactionAmount: Int? = null
    var createdAt: String? = null
    var uuid: String? = null
    var transactionType: String? = null
    // One bit per key, from metadata at 0x1 up to transaction_type at 0x10; a cleared bit means
    // the key was read, even when its value was null. For example, JSON holding only uuid and
    // created_at clears 0x4 and 0x8, which leaves -13.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metadata = metadataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          transactionAmount = transactionAmountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          createdAt = createdAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          uuid = createdAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          transactionType = createdAtAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with all five low bits cleared, so every key appeared.
    if (mask0 == -32) {
      return TransactionData(
          metadata = metadata,
          transactionAmount = transactionAmount,
          createdAt = createdAt,
          uuid = uuid,
          transactionType = transactionType
      )
    } else {
      // The arguments are the five field types, then an int mask, then the marker type; the set
      // bits of the mask make the constructor use the declared null defaults for the missing keys.
      val localConstructor: Constructor<TransactionData> = this.constructorRef ?:
          TransactionData::class.java.getDeclaredConstructor(Metadata::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          metadata,
          transactionAmount,
          createdAt,
          uuid,
          transactionType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TransactionData?) {
    // A null value has no object to write, so it throws unless the adapter is wrapped with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.name("transaction_amount")
    transactionAmountAdapter.toJson(writer, value.transactionAmount)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value.createdAt)
    writer.name("uuid")
    createdAtAdapter.toJson(writer, value.uuid)
    writer.name("transaction_type")
    createdAtAdapter.toJson(writer, value.transactionType)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TransactionData").append(')') }
}
