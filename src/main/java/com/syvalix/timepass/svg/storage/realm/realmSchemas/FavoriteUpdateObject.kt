@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.syvalix.timepass.svg.storage.realm.realmSchemas

import com.google.android.gms.internal.mlkit_vision_face_bundled.r_2

import helpers.ProtoRegistry

import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.b_2
import io.realm.kotlin.internal.interop.g0_2
import io.realm.kotlin.internal.interop.j_2
import io.realm.kotlin.internal.interop.p_2
import io.realm.kotlin.internal.interop.q_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.x_2

import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

import realminternal.ModelCompanion
import realminternal.ObjectReference
import realminternal.ObjectReferenceHolder

import realmschema.ClassSchema

import realmtypes.RealmEntity

class FavoriteUpdateObject : RealmEntity, ObjectReferenceHolder {
    @JvmField
    var managedObject: ObjectReference<FavoriteUpdateObject>? = null

    var uuid: String? = null
        get() {
            // An object stays unmanaged until attachReference is called. Until then every property
            // reads and writes the plain backing field. After that, the backing field is ignored
            // and all access goes to the native object through its column key.
            val obj = managedObject
            if (obj == null) {
                return field
            } else {
                val columnKey = obj.metadata.propertyFor("uuid").columnKey()
                val nativePointer = obj.objectPointer
                // Each read allocates a fresh realm_value_t bound to this object pointer for
                // realm_get_value to fill. The getter returns a copy taken from it, never the
                // native struct itself.
                val value = ProtoRegistry.allocateValue(nativePointer, "obj")
                val pointer = (nativePointer as LongPointerWrapper).ptr
                // reading the static field keeps the interop class initialized before the native call
                g0_2.a
                realmcJNI.realm_get_value(pointer, columnKey, realm_value_t.b(value), value)
                // A value type of 0 is treated as "no value", so a null column reads back as null
                // instead of an empty string.
                val realmValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                return if (realmValue != null) {
                    realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                } else {
                    null
                }
            }
        }
        set(realmValue) {
            val obj = managedObject
            if (obj == null) {
                field = realmValue
                return
            } else {
                // checkValid runs before any metadata lookup or native access, so writes to a
                // deleted or closed object fail here rather than inside the native call.
                obj.checkValid()
                val mediator = obj.metadata
                val unmanagedProperty = mediator.propertyFor("uuid")
                val columnKey = unmanagedProperty.columnKey()
                val pkProperty = mediator.primaryKeyProperty()
                // Writing to the primary-key column of a managed object is refused with
                // IllegalArgumentException. Because uuid is the primary key (see
                // primaryKeyProperty and the schema), assigning uuid after the object is managed
                // always throws here, while the same assignment on an unmanaged instance just
                // stores the field.
                val primaryKeyColumn =  if (pkProperty != null) q_2(pkProperty.columnKey()) else null
                if (primaryKeyColumn != null && q_2.a(columnKey, primaryKeyColumn)) {
                    val primaryKeyPropertyName = r_2.f(mediator, primaryKeyColumn.a)
                    throw IllegalArgumentException(
                        r_2.e(
                            StringBuilder("Cannot update primary key property '"),
                            obj.className,
                            '.',
                            primaryKeyPropertyName,
                            '\''
                        )
                    )
                }
                // The builder owns the native value it creates, and builder.f() after the write
                // releases it. The value must not be used after f() runs.
                val builder = j_2()
                val nativePointer = obj.objectPointer
                if (realmValue == null) {
                    val value = builder.h()
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                } else {
                    val value = builder.j(realmValue)
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                }
                // Cleanup runs only on the normal path. An exception from realm_set_value skips
                // it.
                builder.f()
            }
        }

    var isFavorite: Boolean? = null
        get() {
            val obj = managedObject
            if (obj == null) {
                return field
            } else {
                val columnKey = obj.metadata.propertyFor("isFavorite").columnKey()
                val nativePointer = obj.objectPointer
                val value = ProtoRegistry.allocateValue(nativePointer, "obj")
                val pointer = (nativePointer as LongPointerWrapper).ptr
                g0_2.a
                realmcJNI.realm_get_value(pointer, columnKey, realm_value_t.b(value), value)
                val realmValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                return if (realmValue != null) {
                    realmcJNI.realm_value_t__boolean_get(realmValue.a, realmValue)
                } else {
                    null
                }
            }
        }
        set(realmValue) {
            val obj = managedObject
            if (obj == null) {
                field = realmValue
                return
            } else {
                obj.checkValid()
                val mediator = obj.metadata
                val unmanagedProperty = mediator.propertyFor("isFavorite")
                val columnKey = unmanagedProperty.columnKey()
                val pkProperty = mediator.primaryKeyProperty()
                val primaryKeyColumn = if (pkProperty != null) q_2(pkProperty.columnKey()) else null
                if (primaryKeyColumn != null && q_2.a(columnKey, primaryKeyColumn)) {
                    val primaryKeyPropertyName = r_2.f(mediator, primaryKeyColumn.a)
                    throw IllegalArgumentException(
                        r_2.e(
                            StringBuilder("Cannot update primary key property '"),
                            obj.className,
                            '.',
                            primaryKeyPropertyName,
                            '\''
                        )
                    )
                }
                val builder = j_2()
                val nativePointer = obj.objectPointer
                // Null is written as an explicit null value built by builder.h(), rather than by
                // skipping the write. This leaves the column empty, which the getter then reads
                // back as null.
                if (realmValue == null) {
                    val value = builder.h()
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                } else {
                    // Booleans go through builder.a, while the string columns use builder.j.
                    // Mixing these up would write a value whose type does not match the column.
                    val value = builder.a(realmValue)
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                }
                builder.f()
            }
        }

    var isSynced: Boolean? = null
        get() {
            val obj = managedObject
            if (obj == null) {
                return field
            } else {
                val columnKey = obj.metadata.propertyFor("isSynced").columnKey()
                val nativePointer = obj.objectPointer
                val value = ProtoRegistry.allocateValue(nativePointer, "obj")
                val pointer = (nativePointer as LongPointerWrapper).ptr
                g0_2.a
                realmcJNI.realm_get_value(pointer, columnKey, realm_value_t.b(value), value)
                val realmValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                return if (realmValue != null) {
                    realmcJNI.realm_value_t__boolean_get(realmValue.a, realmValue)
                } else {
                    null
                }
            }
        }
        set(realmValue) {
            val obj = managedObject
            if (obj == null) {
                field = realmValue
                return
            } else {
                obj.checkValid()
                val mediator = obj.metadata
                val unmanagedProperty = mediator.propertyFor("isSynced")
                val columnKey = unmanagedProperty.columnKey()
                val pkProperty = mediator.primaryKeyProperty()
                val primaryKeyColumn = if (pkProperty != null) q_2(pkProperty.columnKey()) else null
                if (primaryKeyColumn != null && q_2.a(columnKey, primaryKeyColumn)) {
                    val primaryKeyPropertyName = r_2.f(mediator, primaryKeyColumn.a)
                    throw IllegalArgumentException(
                        r_2.e(
                            StringBuilder("Cannot update primary key property '"),
                            obj.className,
                            '.',
                            primaryKeyPropertyName,
                            '\''
                        )
                    )
                }
                val builder = j_2()
                val nativePointer = obj.objectPointer
                if (realmValue == null) {
                    val value = builder.h()
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                } else {
                    val value = builder.a(realmValue)
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                }
                builder.f()
            }
        }

    var lastUpdatedAt: String? = null
        get() {
            val obj = managedObject
            if (obj == null) {
                return field
            } else {
                val columnKey = obj.metadata.propertyFor("lastUpdatedAt").columnKey()
                val nativePointer = obj.objectPointer
                val value = ProtoRegistry.allocateValue(nativePointer, "obj")
                val pointer = (nativePointer as LongPointerWrapper).ptr
                g0_2.a
                realmcJNI.realm_get_value(pointer, columnKey, realm_value_t.b(value), value)
                val realmValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                return if (realmValue != null) {
                    realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                } else {
                    null
                }
            }
        }
        set(realmValue) {
            val obj = managedObject
            if (obj == null) {
                field = realmValue
                return
            } else {
                obj.checkValid()
                val mediator = obj.metadata
                val unmanagedProperty = mediator.propertyFor("lastUpdatedAt")
                val columnKey = unmanagedProperty.columnKey()
                val pkProperty = mediator.primaryKeyProperty()
                val primaryKeyColumn = if (pkProperty != null) q_2(pkProperty.columnKey()) else null
                if (primaryKeyColumn != null && q_2.a(columnKey, primaryKeyColumn)) {
                    val primaryKeyPropertyName = r_2.f(mediator, primaryKeyColumn.a)
                    throw IllegalArgumentException(
                        r_2.e(
                            StringBuilder("Cannot update primary key property '"),
                            obj.className,
                            '.',
                            primaryKeyPropertyName,
                            '\''
                        )
                    )
                }
                val builder = j_2()
                val nativePointer = obj.objectPointer
                if (realmValue == null) {
                    val value = builder.h()
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                } else {
                    val value = builder.j(realmValue)
                    g0_2.a
                    realmcJNI.realm_set_value(
                        (nativePointer as LongPointerWrapper).ptr,
                        columnKey,
                        realm_value_t.b(value),
                        value,
                        false
                    )
                }
                builder.f()
            }
        }

    /**
     * The default "en" applies only to unmanaged instances. Once managed, the getter returns the
     * stored column value.
     */
    var language: String = "en"
        get() {
            val obj = managedObject
            if (obj == null) {
                return field
            } else {
                val columnKey = obj.metadata.propertyFor("language").columnKey()
                val nativePointer = obj.objectPointer
                val value = ProtoRegistry.allocateValue(nativePointer, "obj")
                val pointer = (nativePointer as LongPointerWrapper).ptr
                g0_2.a
                realmcJNI.realm_get_value(pointer, columnKey, realm_value_t.b(value), value)
                val realmValue = if (realmcJNI.realm_value_t_type_get(value.a, value) == 0) null else value
                return if (realmValue != null) {
                    realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                } else {
                    // Unlike the other properties, language is declared non-nullable in the
                    // schema, so a missing value on a managed object is an error rather than a
                    // silent null.
                    error("language is null")
                }
            }
        }
        set(realmValue) {
            val obj = managedObject
            if (obj == null) {
                field = realmValue
                return
            } else {
                obj.checkValid()
                val mediator = obj.metadata
                val unmanagedProperty = mediator.propertyFor("language")
                val columnKey = unmanagedProperty.columnKey()
                val pkProperty = mediator.primaryKeyProperty()
                val primaryKeyColumn = if (pkProperty != null) q_2(pkProperty.columnKey()) else null
                if (primaryKeyColumn != null && q_2.a(columnKey, primaryKeyColumn)) {
                    val primaryKeyPropertyName = r_2.f(mediator, primaryKeyColumn.a)
                    throw IllegalArgumentException(
                        r_2.e(
                            StringBuilder("Cannot update primary key property '"),
                            obj.className,
                            '.',
                            primaryKeyPropertyName,
                            '\''
                        )
                    )
                }
                // This setter builds its native value directly instead of through j_2, because the
                // value can never be null and is always a string (type tag 3, matching the schema
                // entry for language). Every value added to this set is cleaned up after the
                // write.
                val allocatedValues = LinkedHashSet<realm_value_t>()
                val value = realm_value_t()
                // Tag 3 is the same type code the schema uses for the string columns below, so it
                // has to stay in step with the schema entry for language.
                value.g(3)
                realmcJNI.realm_value_t_string_set(value.a, value, realmValue)
                allocatedValues.add(value)
                val nativePointer = obj.objectPointer
                g0_2.a
                realmcJNI.realm_set_value(
                    (nativePointer as LongPointerWrapper).ptr,
                    columnKey,
                    realm_value_t.b(value),
                    value,
                    false
                )
                // release the native values allocated for this write
                allocatedValues.map {
                    g0_2.a
                    realmcJNI.realm_value_t_cleanup(realm_value_t.b(it), it)
                }
            }
        }

    /**
     * Attaching switches every accessor to native storage. Values set on the backing fields before
     * this call are not read back afterwards.
     */
    override fun attachReference(managedObject: ObjectReference<FavoriteUpdateObject>) {
        this.managedObject = managedObject
    }

    override fun reference(): ObjectReference<FavoriteUpdateObject>? = managedObject

    companion object : ModelCompanion {
        val clazz: KClass<FavoriteUpdateObject> = FavoriteUpdateObject::class

        val className = "FavoriteUpdateObject"

        /**
         * The map keys must match the column names used in propertyFor and in schema(). A
         * mismatched key would map a property to the wrong column or to none.
         */
        @Suppress("UNCHECKED_CAST")
        val properties: Map<String, KMutableProperty1<RealmEntity, Any?>> = mapOf<String, KMutableProperty1<*, *>>(
            "uuid" to FavoriteUpdateObject::uuid,
            "isFavorite" to FavoriteUpdateObject::isFavorite,
            "isSynced" to FavoriteUpdateObject::isSynced,
            "lastUpdatedAt" to FavoriteUpdateObject::lastUpdatedAt,
            "language" to FavoriteUpdateObject::language
        ) as Map<String, KMutableProperty1<RealmEntity, Any?>>

        /**
         * This must agree with the primary key named in the schema table ("uuid") and with the
         * primary-key flag on the uuid property.
         */
        @Suppress("UNCHECKED_CAST")
        val primaryKeyProperty: KMutableProperty1<FavoriteUpdateObject, Any?> =
            FavoriteUpdateObject::uuid as KMutableProperty1<FavoriteUpdateObject, Any?>

        /**
         * Nothing needs preparing for this model, so this is intentionally empty.
         */
        override fun prepare() {
        }

        /**
         * The property list order and names must match the properties map. uuid is the only
         * property flagged as primary key. language is the only non-nullable column, matching its
         * non-null Kotlin type.
         */
        override fun schema(): ClassSchema {
            val classKey = x_2.c()
            // The table names uuid as its primary key. 5L matches the number of properties listed
            // below.
            val table = b_2("FavoriteUpdateObject", "uuid", 5L, 0L, classKey, 0)
            return ClassSchema(
                table,
                listOf(
                    p_2.a_2.a("uuid", 3, "", true, true),
                    p_2.a_2.a("isFavorite", 2, "", true, false),
                    p_2.a_2.a("isSynced", 2, "", true, false),
                    p_2.a_2.a("lastUpdatedAt", 3, "", true, false),
                    p_2.a_2.a("language", 3, "", false, false)
                )
            )
        }

        override fun modelName(): String = className

        override fun modelClass(): KClass<FavoriteUpdateObject> = clazz

        override fun fields(): Map<String, KMutableProperty1<RealmEntity, Any?>> = properties

        /**
         * New instances start unmanaged, with all fields null except language, which starts as
         * "en".
         */
        override fun newInstance(): Any = FavoriteUpdateObject()

        override fun primaryKey(): KMutableProperty1<FavoriteUpdateObject, Any?> = primaryKeyProperty
    }
}
