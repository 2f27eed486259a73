package app.util

/**
 * True when any of [texts] contains [keyword], ignoring case; the contact and profile searches
 * match a keyword against a name, an id and a number at once.
 */
fun containsAnyIgnoreCase(keyword: String, vararg texts: String): Boolean =
    texts.any { it.contains(keyword, ignoreCase = true) }
