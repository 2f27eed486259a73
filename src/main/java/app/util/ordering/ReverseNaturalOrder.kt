/*
 * Swaps the operands so larger values sort first. reversed returns the NaturalOrder singleton
 * instead of a wrapper.
 */
package app.util.ordering

import java.util.Comparator

internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
