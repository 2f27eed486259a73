/*
 * Turns UTC timestamp strings and second counts into countdown labels and reformatted dates. The
 * parsing methods build a new SimpleDateFormat per call, read input as UTC and catch exceptions,
 * returning null, an empty string or (0, 0). Both countdown methods bucket the same way: 48 hours
 * or more shows plural days, 24 to 47 hours "1 day", under a day HH:MM with h, under an hour MM:SS
 * with m.
 */
package app.events

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import timber.log.Timber

object TimeUtils {
    fun getRemainingTime(futureTime: String): String? {
        // Input must end in a literal Z with no fractional seconds, e.g. 2030-01-01T10:00:00Z;
        // anything else throws and yields null.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC") // Match the input time zone
        val inputFormat = sdf
        val currentTime = Calendar.getInstance().time

        return try {
            val futureDate = inputFormat.parse(futureTime) ?: return null

            val diffMillis = futureDate.time - currentTime.time
            if (diffMillis <= 0) return "Ended"

            val diffSeconds = diffMillis / 1000
            val hours = diffSeconds / 3600
            val minutes = (diffSeconds % 3600) / 60
            val seconds = diffSeconds % 60

            when {
                hours >= 48 -> "${hours / 24} days"
                hours >= 24 -> "${hours / 24} day"
                // Example: 5,430,000 ms left gives 5430 s, so 1 hour and 30 minutes, shown as
                // "01:30h".
                hours > 0 -> "${"%02d".format(hours)}:${"%02d".format(minutes)}h"
                else -> "${"%02d".format(minutes)}:${"%02d".format(seconds)}m"
            }

        } catch (e: Exception) {
            Log.e("TAG", "calculateRemainingTime: ", e)
            null
        }

    }

    fun formatDateTime(
        dateTime: String?,
        outputPattern: String,
        inputPattern: String,
    ): String {
        return try {
            val inputFormat = SimpleDateFormat(inputPattern)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = inputFormat.parse(dateTime)

            // No time zone is set here, so the parsed UTC instant is shown in the device's default
            // zone; a null or unparsable input ends in the catch and returns "".
            val outputFormat = SimpleDateFormat(outputPattern)
            val formattedDate = outputFormat.format(Date(date!!.time))
            formattedDate
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag("TimeFormatter").e("formatDateTime", e)
            ""
        }
    }

    fun formatRemainingTime(timeInSeconds: Long, languageCode: String?): String {
        val hours = timeInSeconds / 3600
        val minutes = (timeInSeconds % 3600) / 60
        val seconds = timeInSeconds % 60

        return when {
            hours >= 48 -> {
                val days = hours / 24
                // Only "hi" changes the output, and only the day label; both day branches use the
                // same Hindi word.
                if (languageCode == "hi") {
                    "$days दिन"
                } else {
                    "$days days"
                }
            }

            hours >= 24 -> {
                val days = hours / 24
                if (languageCode == "hi") {
                    "$days दिन"
                } else {
                    "$days day"
                }
            }

            hours > 0 -> "${"%02d".format(hours)}:${"%02d".format(minutes)}h"
            else -> "${"%02d".format(minutes)}:${"%02d".format(seconds)}m"
        }
    }

    fun getTimeLeft(dateStr: String): Pair<Int, Int> {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // SimpleDateFormat reads S as a millisecond count, so the regex trims e.g. .123456Z to
            // .123Z to get 123 ms instead of 123456 ms; input with fewer than four fraction digits
            // fails to parse.
            val targetDate = dateFormat.parse(dateStr.replace(Regex("(\\.\\d{3})\\d+Z$"), "$1Z")) ?: throw IllegalArgumentException("Invalid date format")
            val diffInMs = targetDate.time - System.currentTimeMillis()

            if (diffInMs <= 0) return Pair(0, 0)

            // Hours are dropped: 3,725,000 ms gives 62 minutes and 3725 seconds, returned as (2,
            // 5).
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMs) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMs) % 60
            Pair(minutes.toInt(), seconds.toInt())
        } catch (e: Exception) {
            Timber.tag("TimeFormatter").e("getTimeLeft: ", e)
            Pair(0, 0)
        }
    }
}
