/*
 * Wraps an enum constant array as a read-only serializable List; serialization writes
 * EnumEntriesSerialized in its place.
 */
package enums.entries

import java.io.Serializable

/**
 * List implementation backed by enum array.
 */
class EnumEntriesList<T : Enum<T>>(private val elements: Array<T>) : AbstractList<T>(), Serializable {

    override val size: Int get() = elements.size

    override fun contains(element: T): Boolean = indexOf(element) >= 0

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Uses the ordinal as the index, for example ordinal 2 matches only if elements[2] is that
        // same instance; otherwise the result is -1.
        return if (elements.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun get(index: Int): T {
        if (index < 0 || index >= elements.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${elements.size}")
        }
        return elements[index]
    }

    private fun writeReplace(): Any = EnumEntriesSerialized(elements)
}
