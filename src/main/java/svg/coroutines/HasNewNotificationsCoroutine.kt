package svg.coroutines

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * True only when timeStamp is later than otherTimeStamp; false when either is null or empty, null
 * when parsing fails.
 */
suspend fun hasNewNotificationsCoroutine(timeStamp: String?, otherTimeStamp: String?): Boolean? {
    if (timeStamp != null && !timeStamp.isEmpty()) {
        if (otherTimeStamp==null || otherTimeStamp.isEmpty()) {
            return false
        }

        return try {
            // Expects exactly six fraction digits and a literal Z; strings in other shapes fail to
            // parse and yield null.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.parse(timeStamp)?.after(
                simpleDateFormat.parse(
                    otherTimeStamp
                )
            )
        } catch (e: Exception) {
            null
        }
    }

    return false

}
