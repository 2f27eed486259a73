/*
 * Each call parses the date again and reads the current clock, so two calls a moment apart can
 * differ.
 */
package app.tournament

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The time left until an end date, as TimerText counts it down: the date is read with the given
 * pattern in UTC; a date that has passed, or that the pattern cannot read, leaves no time.
 */
object TimerCalculator {

    /** Whole days, hours, minutes and seconds left until [endDate]; all zero once it has passed. */
    data class TimeLeft(val days: Int, val hours: Int, val minutes: Int, val seconds: Int)

    fun calc(endDate: String, pattern: String): TimeLeft {
        val left = millisLeft(endDate, pattern) / 1000
        /**
         * Splitting remaining seconds: 90061 s gives 1 day, 1 hour, 1 minute and 1 second.
         */
        return TimeLeft((left / 86400).toInt(), (left / 3600 % 24).toInt(), (left / 60 % 60).toInt(), (left % 60).toInt())
    }

    fun isRunning(endDate: String, pattern: String): Boolean = millisLeft(endDate, pattern) > 0

    private fun millisLeft(endDate: String, pattern: String): Long {
        // A new formatter each call, since SimpleDateFormat keeps parse state; a pattern it
        // rejects throws here, outside runCatching.
        val format = SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val end = runCatching { format.parse(endDate) }.getOrNull() ?: return 0
        return maxOf(0, end.time - System.currentTimeMillis())
    }
}
