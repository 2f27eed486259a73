// Stand-in for io.realm.kotlin.query.RealmSingleQuery of Realm Kotlin (its native library cannot
// load on Arm machines): the first object of a query.
package io.realm.kotlin.query

import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.types.RealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The first object that a query matches; [asFlow] emits it now and again after every write. */
class RealmSingleQuery<T : RealmObject> internal constructor(private val query: RealmQuery<T>) {

    fun find(): T? = query.find().firstOrNull()

    /**
     * Repeats after any write, changed or not, unlike Realm Kotlin.
     */
    fun asFlow(): Flow<SingleQueryChange<T>> = query.asFlow().map { SingleQueryChange(it.list.firstOrNull()) }
}
