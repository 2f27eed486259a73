// Stand-in for io.realm.kotlin.types.RealmObject of Realm Kotlin, whose native library cannot load
// on Arm machines (see the README): the marker of the classes the app's Realm stores.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/**
 * Marks a class whose instances the app keeps in its Realm; such a class has an empty
 * constructor and plain var properties, which the in-memory Realm copies field by field.
 */
interface RealmObject : Deleteable
