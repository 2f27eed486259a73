// Stand-in for io.realm.kotlin.RealmConfiguration of Realm Kotlin (its native library cannot load
// on Arm machines): which classes a Realm stores, and its name.
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * The schema (the stored classes) and the file name and version of a Realm. The in-memory Realm
 * keeps nothing on disk, so name and version only identify it.
 */
class RealmConfiguration private constructor(
    val schema: Set<KClass<out RealmObject>>,
    val name: String,
    val schemaVersion: Long,
) {

    class Builder(private val schema: Set<KClass<out RealmObject>>) {
        private var name = "default.realm"
        private var schemaVersion = 0L

        fun name(name: String) = apply { this.name = name }

        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }

        fun build() = RealmConfiguration(schema, name, schemaVersion)
    }
}
