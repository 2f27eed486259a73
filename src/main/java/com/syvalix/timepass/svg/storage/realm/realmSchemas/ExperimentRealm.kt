package com.syvalix.timepass.svg.storage.realm.realmSchemas

import com.google.android.gms.internal.mlkit_vision_face_bundled.r_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.b_2
import io.realm.kotlin.internal.interop.j_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.x_2
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import objects.AdController
import objects.ModelCompanion
import objects.ObjectCopier
import objects.ObjectReference
import policy.ImportPolicy
import registry.ProtoRegistry
import schema.GameFlow2
import types.DialogHost
import types.ModelObject
import app.friends.search.AppUtils

/**
 * Every property keeps a plain backing field that is used while realmReference is null; once a
 * reference is attached, the same property reads and writes the native object instead, and the
 * backing field is no longer consulted.
 */
class ExperimentRealm() : DialogHost,
    AdController {
    override var realmReference: ObjectReference<ExperimentRealm>? = null
    private var feedValue: String? = null
    var feed: String?
        get() {
            val realmReference = this.realmReference
            return if (realmReference == null) {
                feedValue
            } else { // Open Realm
                val columnKey = realmReference.metadata.getProperty("feed").key()
                val realmPointer = realmReference.objectPointer
                val realmValue = ProtoRegistry.newValue(realmPointer, "obj")
                realmcJNI.realm_get_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(realmValue),
                        realmValue)
                // A value of type 0 holds nothing
                val storedValue = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
                storedValue?.let { realmcJNI.realm_value_t_string_get(it.a, it) }
            }
        }
        set(value) {
            val realmReference = realmReference
            if (realmReference == null) {
                feedValue = value
            } else { // Open Realm
                realmReference.checkValid()
                val metadata = realmReference.metadata
                val columnKey = metadata.getProperty("feed").key()
                // The companion names feed as the primary key, so this check makes the feed setter
                // throw on any attached object; feed can only be given a value before the object
                // is attached.
                val primaryKey = metadata.primaryKeyProperty()?.let { q_2(it.key()) }
                if (primaryKey != null && q_2.a(columnKey, primaryKey)) {
                    val primaryKeyName = r_2.f(metadata, primaryKey.a)
                    throw IllegalArgumentException(r_2.e(StringBuilder("Cannot update primary key property '"),
                            realmReference.className, '.', primaryKeyName, '\''))
                }
                val realmValue = j_2()
                val realmPointer = realmReference.objectPointer
                val transportValue = if (value == null) {
                    realmValue.h()
                } else {
                    realmValue.j(value)
                }
                realmcJNI.realm_set_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(transportValue),
                        transportValue,
                        false)
                // Releases what was allocated for the transport value, so it has to run after
                // realm_set_value has consumed it.
                realmValue.f()
            }
        }
    private var enabledValue: Boolean? = null
    var enabled: Boolean?
        get() {
            val realmReference = this.realmReference
            return if (realmReference == null) {
                enabledValue
            } else { // Open Realm
                val columnKey = realmReference.metadata.getProperty("enabled").key()
                val realmPointer = realmReference.objectPointer
                val realmValue = ProtoRegistry.newValue(realmPointer, "obj")
                realmcJNI.realm_get_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(realmValue),
                        realmValue)
                val storedValue = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
                storedValue?.let { realmcJNI.realm_value_t__boolean_get(it.a, it) }
            }
        }
        set(value) {
            val realmReference = realmReference
            if (realmReference == null) {
                enabledValue = value
            } else { // Open Realm
                realmReference.checkValid()
                val metadata = realmReference.metadata
                val columnKey = metadata.getProperty("enabled").key()
                val primaryKey = metadata.primaryKeyProperty()?.let { q_2(it.key()) }
                if (primaryKey != null && q_2.a(columnKey, primaryKey)) {
                    val primaryKeyName = r_2.f(metadata, primaryKey.a)
                    throw IllegalArgumentException(r_2.e(StringBuilder("Cannot update primary key property '"),
                            realmReference.className, '.', primaryKeyName, '\''))
                }
                val realmValue = j_2()
                val realmPointer = realmReference.objectPointer
                // A null clears the column instead of writing false, so readers see null, not
                // false.
                val transportValue = if (value == null) realmValue.h() else realmValue.a(value)
                realmcJNI.realm_set_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(transportValue),
                        transportValue,
                        false)
                // Must run after realm_set_value for the same reason as in the feed setter.
                realmValue.f()
            }
        }
    private var propertiesValue: ExperimentProperties? = null
    var properties: ExperimentProperties?
        get() {
            val realmReference = this.realmReference
            return if (realmReference == null) {
                propertiesValue
            } else { // Open Realm
                realmReference.checkValid()
                val columnKey = realmReference.metadata.getProperty("properties").key()
                val realmPointer = realmReference.objectPointer
                val realmValue = ProtoRegistry.newValue(realmPointer, "obj")
                val pointerWrapper = realmPointer as LongPointerWrapper<*>
                realmcJNI.realm_get_value(
                        pointerWrapper.`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(realmValue),
                        realmValue)
                // An empty link yields null instead of an object with no backing row.
                val linkedObject = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) {
                    null
                } else {
                    // The link is read again into a fresh value before it is resolved
                    val linkValue = realm_value_t()
                    realmcJNI.realm_get_value(
                            pointerWrapper.`getPtr$cinterop_release`(),
                            columnKey,
                            realm_value_t.b(linkValue),
                            linkValue)
                    AppUtils.createObjectByKey(
                            x_2.a(linkValue),
                            ExperimentProperties::class,
                            realmReference.mediator,
                            realmReference.owner)
                }
                linkedObject as ExperimentProperties?
            }
        }
        set(value) {
            val realmReference = realmReference
            if (realmReference == null) {
                propertiesValue = value
            } else { // Open Realm
                // Every nested object reached from an unattached value is imported along with it,
                // and the cache keeps an object that is referenced twice from being copied twice.
                val updatePolicy = ImportPolicy.ALL
                val cache = LinkedHashMap<ModelObject, ModelObject>()
                realmReference.checkValid()
                val columnKey = realmReference.metadata.getProperty("properties").key()
                realmReference.checkValid()
                var managedObject: ModelObject? = value
                if (value != null) {
                    val existingReference = value.realmReference
                    val owner = realmReference.owner
                    // An object already attached is linked as it is, but only if it belongs to
                    // this same owner; an object from another owner is rejected rather than
                    // copied.
                    if (existingReference != null) {
                        if (existingReference.owner != owner) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // An unattached value is copied first, so the link stored below always
                        // points at an object inside this realm, never at the caller's instance.
                        managedObject = ObjectCopier.copyToRealm(
                                realmReference.mediator,
                                owner.writableRealm(),
                                value,
                                updatePolicy,
                                cache)
                    }
                }
                val realmValue = j_2()
                // A null value stores an empty link, which the getter then reads back as null.
                val transportValue = realmValue.i(managedObject?.let { obj -> AppUtils.objectReference(obj) })
                val realmPointer = realmReference.objectPointer
                realmcJNI.realm_set_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(transportValue),
                        transportValue,
                        false)
                realmValue.f()
            }
        }
    /**
     * The default applies only while the object is unattached; an attached object reports whatever
     * the stored column holds.
     */
    private var languageValue: String = "en"
    var language: String
        get() {
            val realmReference = this.realmReference
            return if (realmReference == null) {
                languageValue
            } else { // Open Realm
                val columnKey = realmReference.metadata.getProperty("language").key()
                val realmPointer = realmReference.objectPointer
                val realmValue = ProtoRegistry.newValue(realmPointer, "obj")
                realmcJNI.realm_get_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(realmValue),
                        realmValue)
                // language is non-nullable, so an empty stored value is returned as "" rather than
                // null, even though the unattached default is "en".
                if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) {
                    ""
                } else {
                    realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                }
            }
        }
        set(value) {
            val realmReference = realmReference
            if (realmReference == null) {
                languageValue = value
            } else { // Open Realm
                realmReference.checkValid()
                val metadata = realmReference.metadata
                val columnKey = metadata.getProperty("language").key()
                val primaryKey = metadata.primaryKeyProperty()?.let { q_2(it.key()) }
                if (primaryKey != null && q_2.a(columnKey, primaryKey)) {
                    val primaryKeyName = r_2.f(metadata, primaryKey.a)
                    throw IllegalArgumentException(r_2.e(StringBuilder("Cannot update primary key property '"),
                            realmReference.className, '.', primaryKeyName, '\''))
                }
                val managedValues = LinkedHashSet<realm_value_t>()
                val realmValue = realm_value_t()
                // Tag 3 is the same type number the schema gives both string columns, feed and
                // language; it must be set before the string payload is written.
                realmValue.g(3)
                realmcJNI.realm_value_t_string_set(realmValue.a, realmValue, value)
                // Collected so that every native value built here is cleaned up after the write,
                // not before it.
                managedValues.add(realmValue)
                val realmPointer = realmReference.objectPointer
                realmcJNI.realm_set_value(
                        (realmPointer as LongPointerWrapper<*>).`getPtr$cinterop_release`(),
                        columnKey,
                        realm_value_t.b(realmValue),
                        realmValue,
                        false)
                // Cleanup has to follow realm_set_value; freeing the value earlier would hand the
                // native call a released string.
                managedValues.toList().forEach { managed ->
                    realmcJNI.realm_value_t_cleanup(realm_value_t.b(managed), managed)
                }
            }
        }

    companion object Companion : ModelCompanion {
        override val className: String = "ExperimentRealm"
        override fun createInstance(): ExperimentRealm = ExperimentRealm()
        /**
         * The keys must match the property names used in schema() and in the getProperty lookups,
         * or generic access by name will miss a property.
         */
        @Suppress("UNCHECKED_CAST")
        override val propertyAccessors: Map<String, KMutableProperty1<DialogHost, Any?>> =
            mapOf(
                    "feed" to ExperimentRealm::feed,
                    "enabled" to ExperimentRealm::enabled,
                    "properties" to ExperimentRealm::properties,
                    "language" to ExperimentRealm::language) as Map<String, KMutableProperty1<DialogHost, Any?>>
        override fun modelClass(): KClass<ExperimentRealm> = ExperimentRealm::class
        /**
         * The class is described by four properties; feed is also passed as the class-level key
         * name, matching primaryKeyProperty below.
         */
        override fun schema(): GameFlow2 {
            val classKey = x_2.c()
            val schema = b_2(className, "feed", 4, 0, classKey, 0)
            // Type 3 here matches the string tag used by the language setter; properties is a link
            // to ExperimentProperties, and of the four, only language is declared non-nullable.
            val properties = AppUtils.listOf(p_2.a_2.a("feed", 3, "", true, true),
                    p_2.a_2.a("enabled", 2, "", true, false),
                    p_2.a_2.a("properties", 9, "ExperimentProperties", true, false),
                    p_2.a_2.a("language", 3, "", false, false))
            return GameFlow2(schema, properties)
        }

        override fun ensureInitialized() = Unit
        /**
         * This must stay in step with the "feed" name given to b_2 in schema(); the setters rely
         * on it to refuse changes to that column on attached objects.
         */
        @Suppress("UNCHECKED_CAST")
        override val primaryKeyProperty: KMutableProperty1<ExperimentRealm, Any?> =
            ExperimentRealm::feed as KMutableProperty1<ExperimentRealm, Any?>
    }
}
