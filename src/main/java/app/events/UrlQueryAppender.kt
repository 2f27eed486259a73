package app.events

import android.net.Uri

/**
 * Utility to append query parameters to a URL string.
 */
internal fun String.appendQueryParams(params: Map<String, String>): String {
    // An empty map returns the input string unchanged, skipping parse and rebuild.
    if (params.isEmpty()) return this
    val uri = Uri.parse(this).buildUpon()
    for ((key, value) in params) {
        uri.appendQueryParameter(key, value)
    }
    return uri.build()?.toString() ?: this
}
