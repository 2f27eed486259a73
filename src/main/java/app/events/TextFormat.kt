/*
 * Small Int and String text helpers.
 */
package app.events

fun Int.ordinalSuffix(): String {

    // Numbers ending in 11 to 13 always take th, e.g. 112 gives 112th but 122 gives 122nd.
    return if (this % 100 in 11..13) {
        "${this}th"
    } else when (this % 10) {
        1 -> "${this}st"
        2 -> "${this}nd"
        3 -> "${this}rd"
        else -> "${this}th"
    }

}

fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.uppercase() }
    }

fun String.containsAnyIgnoreCase(vararg keywords: String): Boolean {
    // True when any keyword contains this string, ignoring case, e.g. "AB" against "xaby" matches.
    return keywords.any { it.contains(this, ignoreCase = true) }
}
