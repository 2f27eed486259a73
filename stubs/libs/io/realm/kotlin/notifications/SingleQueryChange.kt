// Stand-in for io.realm.kotlin.notifications.SingleQueryChange of Realm Kotlin (native library
// unavailable on Arm): one emission of a single-object query's flow.
package io.realm.kotlin.notifications

/** The first object that the query matches after a write, or null while none matches. */
class SingleQueryChange<T> internal constructor(val obj: T?)
