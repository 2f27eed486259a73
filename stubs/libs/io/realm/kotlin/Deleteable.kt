// Stand-in for io.realm.kotlin.Deleteable of Realm Kotlin (native library unavailable on Arm):
// what MutableRealm.delete takes, a stored object or query results.
package io.realm.kotlin

/** Something a write transaction can delete: a stored object or the results of a query. */
interface Deleteable
