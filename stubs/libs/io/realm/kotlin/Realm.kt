// Stand-in for io.realm.kotlin.Realm of Realm Kotlin, whose native library cannot load on Arm
// machines (GUIDE.md): the app's local cache of games, kept in memory for the life of the process.
package io.realm.kotlin

import io.realm.kotlin.internal.InMemoryStore
import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * An open Realm: queries read the stored objects; [write] runs one transaction at a time and then
 * wakes the query flows.
 */
class Realm private constructor(val configuration: RealmConfiguration) : TypedRealm {

    private val store = InMemoryStore()

    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        require(clazz in configuration.schema) { "${clazz.simpleName} is not part of the schema of ${configuration.name}" }
        return RealmQuery(store, clazz, Predicate(query, args))
    }

    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    fun <R> writeBlocking(block: MutableRealm.() -> R): R {
        // A throw keeps changes made; Realm Kotlin cancels the transaction.
        val result = synchronized(this) { MutableRealm(store).block() }
        store.changed()
        return result
    }

    companion object {
        /**
         * Starts empty each time; Realm Kotlin reopens the named file.
         */
        fun open(configuration: RealmConfiguration): Realm = Realm(configuration)
    }
}
