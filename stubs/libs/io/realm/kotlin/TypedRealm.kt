// Stand-in for io.realm.kotlin.TypedRealm of Realm Kotlin (its native library cannot load on Arm
// machines): what a Realm and a write transaction both query.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/** A view of the stored objects that can be queried. */
interface TypedRealm {

    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}
