/*
 * Both functions parse a date string in UTC with a pattern the caller gives and compare it with
 * the current time. One returns the days, hours, minutes and seconds left, and the other returns
 * whether the date is still ahead. Each logs any failure through Timber and returns zeros or false
 * instead of throwing.
 */
package app.events

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber

fun calculateTimeLeft(
    dateStr: String,
    fromat: String,
): List<Int> {
    try {
        val apiDateFormat = SimpleDateFormat(fromat)
        apiDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date? = apiDateFormat.parse(dateStr)

        if (date == null) {
            // Handle null case: Could not parse the date
            throw IllegalArgumentException("Invalid date format")
        }
        val currentUtc = Date()
        val timeLeftMillis = date.time - currentUtc.time

        // A date that is now or already past gives four zeros rather than negative parts.
        if (timeLeftMillis <= 0) {
            return listOf(0, 0, 0, 0)
        }

        val days = TimeUnit.MILLISECONDS.toDays(timeLeftMillis)
        // Each unit comes from the full span reduced modulo the next larger unit, so 90,061,000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second.
        val hours = TimeUnit.MILLISECONDS.toHours(timeLeftMillis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeftMillis) % 60
        return listOf(days.toInt(), hours.toInt(), minutes.toInt(), seconds.toInt())
    } catch (e: Exception) {
        Timber.tag("TimeFormatter")
        Timber.e(e, "getTimeLeft: ")
        return listOf(0, 0, 0, 0)
    }
}

fun isDateInFuture(
    dateStr: String,
    format: String,
): Boolean {
    try {
        val apiDateFormat = SimpleDateFormat(format)
        apiDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // A null parse result fails here and ends up in the catch, which returns false.
        val date: Date = apiDateFormat.parse(dateStr)!!
        val currentUtc = Date()
        return date.time > currentUtc.time
    } catch (e: Exception) {
        Timber.tag("TimeFormatter")
        Timber.e(e, "isDateInFuture: ")
        return false
    }
}
