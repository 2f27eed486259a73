/*
 * Singleton comparator that uses each value's own compareTo. reversed returns the
 * ReverseNaturalOrder singleton instead of a wrapper.
 */
package app.util.ordering

import java.util.Comparator

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
