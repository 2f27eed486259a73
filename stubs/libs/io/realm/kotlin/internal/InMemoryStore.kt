// Part of the stand-in for Realm Kotlin (its native library cannot load on Arm machines): the
// in-memory tables behind Realm, MutableRealm and RealmQuery.
package io.realm.kotlin.internal

import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One table per stored class, in insertion order. An object is stored as a copy of the one handed
 * in, as Realm stores it; [version] counts the writes, so that query flows emit again after each.
 */
internal class InMemoryStore {

    private val tables = HashMap<KClass<*>, MutableList<Any>>()

    val version = MutableStateFlow(0L)

    /**
     * Hands out the stored objects themselves, changeable outside a write; Realm Kotlin's are
     * frozen there.
     */
    fun <T : Any> all(clazz: KClass<T>): List<T> = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        (tables[clazz]?.toList() ?: emptyList()) as List<T>
    }

    /** Stores a copy of [instance]; returns the copy, or null when its primary key is taken. */
    fun <T : Any> insert(instance: T, replace: Boolean): T? = synchronized(this) {
        val table = tables.getOrPut(instance::class) { ArrayList() }
        val key = primaryKey(instance::class.java)
        val index = if (key == null) -1 else table.indexOfFirst { key.get(it) == key.get(instance) }
        if (index >= 0 && !replace) return null
        val copy = instance.javaClass.getDeclaredConstructor().newInstance()
        // A shallow copy: referenced objects stay shared with the original, while Realm Kotlin's
        // copyToRealm copies them in too.
        fields(instance.javaClass).forEach { it.set(copy, it.get(instance)) }
        if (index >= 0) table[index] = copy else table.add(copy)
        copy
    }

    fun remove(objects: Collection<Any>) = synchronized(this) {
        tables.values.forEach { table -> table.removeAll { stored -> objects.any { it === stored } } }
    }

    fun changed() {
        version.value = version.value + 1
    }

    companion object {

        fun fields(type: Class<*>): List<Field> = generateSequence(type) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) }
            .onEach { it.isAccessible = true }
            .toList()

        fun field(type: Class<*>, name: String): Field = fields(type).firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("${type.simpleName} has no property '$name'")

        fun primaryKey(type: Class<*>): Field? = fields(type).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
    }
}
