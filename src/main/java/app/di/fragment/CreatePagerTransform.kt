package app.di.fragment

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.syvalix.timepass.api.responses.social.requests.FriendRequestData
import app.friends.FriendStatus
import app.ui.sectionheader.ListItem
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * A transform applied to a [PagingData] stream that drops requests by status, wraps the rest
 * in [ListItem.Data] and inserts date separators to group the items together.
 */
@Suppress("FunctionName")
internal class CreatePagerTransform(
    private val scope: PagingData<FriendRequestData>,
    private val statuses: Map<String, FriendStatus>,
) {

    fun transform(): PagingData<ListItem<FriendRequestData>> {
        // Senders with no known status stay in the list; only Friends and NotFriends are dropped,
        // since both mean the request has been answered.
        return scope.filter {
            // Filter out those who are friends or we aren't friends with
            statuses[it.fromUser] != FriendStatus.Friends && statuses[it.fromUser] != FriendStatus.NotFriends
        }.map<FriendRequestData, ListItem<FriendRequestData>> { ListItem.Data(it) }.insertSeparators { before: ListItem<FriendRequestData>?, after: ListItem<FriendRequestData>? ->
            // Show a separator grouping them by the number of days since the request was created

            fun getDateIndex(item: ListItem<FriendRequestData>): Int {
                return try {
                    val currentTime = System.currentTimeMillis()

                    // The pattern expects six fractional digits and a literal Z, parsed as UTC;
                    // any other format throws and the item falls back to index -1.
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val itemCreatedAt = inputFormat.parse((item as ListItem.Data).data.createdAt)

                    // Whole days elapsed, rounded down: a request 36 hours old gives 129600000 /
                    // 86400000 = 1, shown as "Yesterday".
                    val stampDiff = itemCreatedAt?.let { (currentTime - it.time) / 86_400_000 }?.toInt() ?: -1
                    stampDiff
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            }

            // No separator is added after the last item.
            if (after == null) return@insertSeparators null

            // before is null for the first item, so it always differs from a real index and the
            // list begins with a header.
            val beforeDateIndex = before?.let { getDateIndex(it) }
            val afterDateIndex = getDateIndex(after)

            return@insertSeparators when {
                // Once items are 30 or more days old, no more headers follow, so everything older
                // sits under a single ">30 days ago" header.
                beforeDateIndex != null && beforeDateIndex >= 30 -> null
                // A new header appears only when the day index changes, so items from the same day
                // stay grouped.
                beforeDateIndex != afterDateIndex -> {
                    ListItem.Separator(
                        when (afterDateIndex) {
                            0 -> "Today"
                            1 -> "Yesterday"
                            else -> if (afterDateIndex < 30) "$afterDateIndex days ago" else ">30 days ago"
                        }
                    )
                }

                else -> null
            }
        }
    }
}
