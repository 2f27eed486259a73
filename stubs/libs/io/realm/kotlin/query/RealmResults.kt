// Stand-in for io.realm.kotlin.query.RealmResults of Realm Kotlin (native library unavailable on
// Arm): what a query found, as a list.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable

/** The objects a query found when it ran, in the query's order; deleting it deletes them all. */
class RealmResults<T> internal constructor(items: List<T>) : List<T> by items, Deleteable
