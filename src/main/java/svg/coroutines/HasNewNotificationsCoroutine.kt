/*
 * Reports whether one timestamp is strictly later than another, parsing both with a fixed
 * microsecond pattern ending in a literal Z.
 */
package svg.coroutines

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

suspend fun hasNewNotificationsCoroutine(timeStamp: String?, otherTimeStamp: String?): Boolean? {
    if (timeStamp != null && !timeStamp.isEmpty()) {
        if (otherTimeStamp==null || otherTimeStamp.isEmpty()) {
            return false
        }

        return try {
            val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            LocalDateTime.parse(timeStamp, dateTimeFormatter).isAfter(
                LocalDateTime.parse(
                    otherTimeStamp,
                    dateTimeFormatter
                )
            )
        } catch (e: Exception) {
            // Null signals that either string failed to parse.
            null
        }
    }

    // A missing or empty first timestamp yields false rather than null.
    return false

}
