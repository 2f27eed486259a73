// Stand-in for io.realm.kotlin.UpdatePolicy of Realm Kotlin (native library unavailable on Arm).
package io.realm.kotlin

/**
 * What copyToRealm does when an object with the same primary key is stored already: ERROR
 * refuses it, ALL replaces the stored one.
 */
enum class UpdatePolicy {
    ERROR,
    ALL
}
