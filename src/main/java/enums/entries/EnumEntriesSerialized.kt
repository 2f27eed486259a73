/*
 * Keeps only the array's component enum class, and readResolve rebuilds an EnumEntriesList from
 * that class's current constants.
 */
package enums.entries

import java.io.Serializable

/** Serialized form of [EnumEntriesList]; keeps only the enum class. */
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any {
        val entries = enumClass.enumConstants
        return EnumEntriesList(entries)
    }

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
