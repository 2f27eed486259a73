// Stand-in for io.realm.kotlin.types.annotations.PrimaryKey of Realm Kotlin, whose native library
// cannot load on Arm machines: marks the property that identifies a stored object.
package io.realm.kotlin.types.annotations

/**
 * The property that identifies an object of its class: storing another object with the same
 * value replaces the stored one.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
