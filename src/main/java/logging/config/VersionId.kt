/*
 * Wraps a non-negative version number; a negative value throws on construction, and ordering
 * follows the number.
 */
package logging.config

/** Version counter. */
data class VersionId(val version: Long) : Comparable<VersionId> {

    init {
        require(version >= 0) { "'version' must both be numbers >= 0. It was: $version" }
    }

    override fun compareTo(other: VersionId): Int = version.compareTo(other.version)
}
