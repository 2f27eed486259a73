/*
 * Parses the string as a UTC date in the given pattern and compares it with the current clock.
 */
package app.events

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Whether this server date (UTC, in [pattern]) is still ahead of now; an unreadable date counts as
 * past, so a plan whose expiry can't be read is not taken for active.
 */
fun String.isFutureDate(pattern: String): Boolean {
    val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val date = try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
    // The comparison is strictly greater, so a date equal to now is not in the future.
    return date != null && date.time > System.currentTimeMillis()
}
