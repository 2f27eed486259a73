// Stand-in for io.realm.kotlin.query.Sort of Realm Kotlin (native library unavailable on Arm).
package io.realm.kotlin.query

/** The order of a sorted query. */
enum class Sort {
    ASCENDING,
    DESCENDING
}
