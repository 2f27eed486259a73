/*
 * Marks types that expose a comparable VersionId as their version.
 */
package logging.config

interface Versioned {
    val version: VersionId
}
