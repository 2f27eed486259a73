/*
 * Turns a UTC date string into the day, hour, minute and second parts of the time left until that
 * date.
 */
package app.events

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Reads a server date (UTC) and tells how long is left until it, as the membership card shows it.
 */
object DateParser {
    /**
     * The time from now until [date] (in [pattern]) as days, hours, minutes and seconds, the list
     * formatRemainingTime takes; a date passed, empty or unreadable leaves nothing: all zeros.
     */
    fun parse(date: String, pattern: String): List<Int> {
        // A new formatter is built per call, since SimpleDateFormat is not thread-safe. Locale.US
        // makes month and day names parse the same on every device.
        val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val end = try {
            format.parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
        // An unreadable date gives end 0 and a past date gives a negative gap; both are clamped to
        // 0. For example, 90_061_000 ms left gives [1, 1, 1, 1].
        val left = maxOf(0L, end - System.currentTimeMillis())
        return listOf(
            TimeUnit.MILLISECONDS.toDays(left).toInt(),
            (TimeUnit.MILLISECONDS.toHours(left) % 24).toInt(),
            (TimeUnit.MILLISECONDS.toMinutes(left) % 60).toInt(),
            (TimeUnit.MILLISECONDS.toSeconds(left) % 60).toInt(),
        )
    }
}
