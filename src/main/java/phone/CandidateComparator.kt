/*
 * Orders Country values by their name using compareValues.
 */
package phone

import phonedata.Country

internal class CandidateComparator : Comparator<Country> {
    override fun compare(o1: Country, o2: Country): Int {
        return compareValues(o1.name, o2.name)
    }
}
