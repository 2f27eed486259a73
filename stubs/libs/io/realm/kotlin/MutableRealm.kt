// Stand-in for io.realm.kotlin.MutableRealm of Realm Kotlin (its native library cannot load on Arm
// machines): the receiver of a write transaction.
package io.realm.kotlin

import io.realm.kotlin.internal.InMemoryStore
import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * Inside Realm.write: stores copies of objects, deletes stored ones, and queries the stored
 * objects, whose properties the block may change in place.
 */
class MutableRealm internal constructor(private val store: InMemoryStore) : TypedRealm {

    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, Predicate(query, args))

    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T =
        store.insert(instance, updatePolicy == UpdatePolicy.ALL)
            ?: throw IllegalArgumentException("An object of ${instance::class.simpleName} with this primary key is stored already")

    /**
     * Objects that are not stored are silently skipped; Realm Kotlin throws on deleting an
     * unmanaged object.
     */
    fun delete(deleteable: Deleteable) {
        store.remove(if (deleteable is RealmResults<*>) deleteable.filterNotNull() else listOf(deleteable))
    }
}
