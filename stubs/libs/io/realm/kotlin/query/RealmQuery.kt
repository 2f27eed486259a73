// Stand-in for io.realm.kotlin.query.RealmQuery of Realm Kotlin (its native library cannot load on
// Arm machines): a query over the in-memory tables.
package io.realm.kotlin.query

import io.realm.kotlin.internal.InMemoryStore
import io.realm.kotlin.internal.Predicate
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The objects of one class that match a query string, in stored order or sorted, optionally one
 * per value of a property; [asFlow] emits
 * the results now and again after every write.
 */
class RealmQuery<T : RealmObject> internal constructor(
    private val store: InMemoryStore,
    private val clazz: KClass<T>,
    private val predicate: Predicate,
    private val order: Comparator<T>? = null,
    private val distinctProperty: String? = null,
) {

    fun find(): RealmResults<T> {
        val matching = store.all(clazz).filter { predicate.matches(it) }
        val found = if (distinctProperty == null) matching else {
            val field = InMemoryStore.field(clazz.java, distinctProperty)
            matching.distinctBy { field.get(it) }
        }
        return RealmResults(if (order == null) found else found.sortedWith(order))
    }

    fun first(): RealmSingleQuery<T> = RealmSingleQuery(this)

    fun sort(property: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<T> {
        val field = InMemoryStore.field(clazz.java, property)
        @Suppress("UNCHECKED_CAST")
        val byProperty = compareBy<T> { field.get(it) as Comparable<Any>? }
        return RealmQuery(store, clazz, predicate, if (sortOrder == Sort.ASCENDING) byProperty else byProperty.reversed(), distinctProperty)
    }

    /** Keeps the first match of each value of [property]. */
    fun distinct(property: String): RealmQuery<T> = RealmQuery(store, clazz, predicate, order, property)

    /**
     * Emits after every write to any class, even unchanged results; Realm Kotlin emits again only
     * when these results change.
     */
    fun asFlow(): Flow<ResultsChange<T>> = store.version.map { ResultsChange(find()) }
}
