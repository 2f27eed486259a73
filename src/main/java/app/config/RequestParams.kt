/*
 * Holds one permission request's keys, provider and labels; level is -1 unless given.
 */
package app.config

import access.PermissionProvider

internal class RequestParams(
    val keys: Array<String>,
    val provider: PermissionProvider,
    val tag: String?,
    val name: String? = null,
    val description: String? = null,
    val level: Int = -1
)
