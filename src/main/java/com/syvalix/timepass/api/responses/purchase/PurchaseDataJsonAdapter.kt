/*
 * Turns a JSON object into a PurchaseData and writes one back out, using the same scheme as the
 * price adapter but over fourteen keys. fromJson walks the object once. Each recognised name
 * stores its value through an adapter for that field's type and clears the field's bit in a mask,
 * and any other name is skipped along with its value. Once the object is closed, a fully cleared
 * mask means every key arrived and the constructor is called directly. Otherwise a mask-taking
 * constructor, found once by reflection and kept in constructorRef, fills the keys that never
 * arrived with their defaults. toJson writes all fourteen names in list order.
 */
package com.syvalix.timepass.api.responses.purchase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PurchaseDataJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseData>() {

    /**
     * The position of each name is the branch number in fromJson and also the mask bit for that
     * field, running from amount at 0 to invoice_link at 13.
     */
    private val options = JsonReader.Options.of(
            "amount",
            "amount_currency",
            "created_at",
            "id",
            "is_active",
            "is_deleted",
            "meta_data",
            "modified_at",
            "provider",
            "provider_transaction_id",
            "reason",
            "status",
            "uuid",
            "invoice_link"
    )
    /**
     * This one String adapter is shared by every String field. That covers amount, created_at,
     * modified_at, provider, provider_transaction_id, reason, status, uuid and invoice_link.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java,
            emptySet(), "amount")
    private val amountCurrencyAdapter = moshi.adapter<AmountCurrency?>(
            AmountCurrency::class.java, emptySet(), "amountCurrency")
    /**
     * The only Int field is id, and it uses the boxed type so that a JSON null can be read.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")
    /**
     * This adapter serves both is_active and is_deleted.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isActive")
    private val metaDataAdapter = moshi.adapter<MetaData?>(MetaData::class.java,
            emptySet(), "metaData")

    // Cached constructor taking the defaults mask, used when some fields are missing
    @Volatile
    private var constructorRef: Constructor<PurchaseData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseData)"
    /**
     * Each field keeps the last value seen if its key repeats. An explicit JSON null clears the
     * bit like any other value and is stored as null, which matches the default for every field
     * here.
     */
    override fun fromJson(reader: JsonReader): PurchaseData {
        reader.beginObject()
        var amount: String? = null
        var amountCurrency: AmountCurrency? = null
        var createdAt: String? = null
        var id: Int? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var metaData: MetaData? = null
        var modifiedAt: String? = null
        var provider: String? = null
        var providerTransactionId: String? = null
        var reason: String? = null
        var status: String? = null
        var uuid: String? = null
        var invoiceLink: String? = null
        // Bits 0 to 13 stay set for fields not yet read. Bits above 13 are never touched, which is
        // why the complete value below keeps the high bits set.
        var `mask0` = -1
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    amount = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    amountCurrency = amountCurrencyAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffd.toInt()
                }
                2 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    id = integerAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffff7.toInt()
                }
                4 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffef.toInt()
                }
                5 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffdf.toInt()
                }
                6 -> {
                    metaData = metaDataAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffffbf.toInt()
                }
                7 -> {
                    modifiedAt = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffff7f.toInt()
                }
                8 -> {
                    provider = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffeff.toInt()
                }
                9 -> {
                    providerTransactionId = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffdff.toInt()
                }
                10 -> {
                    reason = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffbff.toInt()
                }
                11 -> {
                    status = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffff7ff.toInt()
                }
                12 -> {
                    uuid = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffefff.toInt()
                }
                13 -> {
                    invoiceLink = stringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue steps over any nested object or array whole, so unknown keys may
                    // hold structured values without throwing the reader off.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has the low fourteen bits clear and every higher bit set, which matches a
        // mask where every field was read. For example, a body with only id and reason clears bits
        // 3 and 10, leaving 0xfffffbf7, so it takes the reflective path.
        return if (`mask0` == 0xffffc000.toInt()) {
            PurchaseData(
                    amount = amount,
                    amountCurrency = amountCurrency,
                    createdAt = createdAt,
                    id = id,
                    isActive = isActive,
                    isDeleted = isDeleted,
                    metaData = metaData,
                    modifiedAt = modifiedAt,
                    provider = provider,
                    providerTransactionId = providerTransactionId,
                    reason = reason,
                    status = status,
                    uuid = uuid,
                    invoiceLink = invoiceLink
            )
        } else {
            // The parameter types must list the fourteen fields in declaration order, followed by
            // the int mask and the marker. Adding or reordering a PurchaseData property means
            // changing this list, the argument list below, the options, the branches and the
            // complete-mask value together.
            val localConstructor: Constructor<PurchaseData> = this.constructorRef ?:
            PurchaseData::class.java.getDeclaredConstructor(
                    String::class.java,
                    AmountCurrency::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    MetaData::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The arguments follow declaration order. The mask marks which of them the constructor
            // should replace with defaults, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                    amount,
                    amountCurrency,
                    createdAt,
                    id,
                    isActive,
                    isDeleted,
                    metaData,
                    modifiedAt,
                    provider,
                    providerTransactionId,
                    reason,
                    status,
                    uuid,
                    invoiceLink,
                    `mask0`,
                    null
            )
        }
    }

    /**
     * A null PurchaseData throws instead of writing JSON null. Nested amount_currency and
     * meta_data values are handed to their own adapters, and the writer's null setting decides
     * whether null members are dropped.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("amount_currency")
        amountCurrencyAdapter.toJson(writer, value_.amountCurrency)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("meta_data")
        metaDataAdapter.toJson(writer, value_.metaData)
        writer.name("modified_at")
        stringAdapter.toJson(writer, value_.modifiedAt)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("provider_transaction_id")
        stringAdapter.toJson(writer, value_.providerTransactionId)
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("invoice_link")
        stringAdapter.toJson(writer, value_.invoiceLink)
        writer.endObject()
    }
}
