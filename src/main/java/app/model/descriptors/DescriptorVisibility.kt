/*
 * Base class for named visibilities, which are ordered through a shared level table.
 */
package app.model.descriptors

abstract class DescriptorVisibility(val name: String, val isPublic: Boolean) {
    open fun normalize(): DescriptorVisibility = this

    open fun compareVisibility(other: DescriptorVisibility): Int? {
        if (this == other) return 0
        val levels = DescriptorVisibilities.levels
        val d1 = levels[this]
        val d2 = levels[other]
        // Returns null if either side has no level or both sides share a level. Otherwise it
        // returns the difference, so levels 3 and 1 give 2.
        return if (d1 == null || d2 == null || d1 == d2) null else d1 - d2
    }

    open fun getDisplayName(): String = name

    final override fun toString(): String = getDisplayName()
}
