/*
 * Pages notifications in sets of ten, sending the access token as a Bearer header on each request.
 * Pages are only appended. The first item of page 1 is reported through onNewest. A null data list
 * or next flag is treated as empty or last rather than failing. Other failures are logged and
 * returned as error results.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.notification.NotificationItem
import timber.log.Timber

/**
 * Pages the signed-in user's notifications from /social/notification, newest first, ten at a time.
 * The newest notification's id goes to [onNewest] each time the first page loads, so the screen
 * can mark what it shows as read.
 */
class NotificationsPagingSource(
    private val api: TimepassApiService,
    private val accessToken: String,
    private val onNewest: (String) -> Unit,
) : PagingSource<Int, NotificationItem>() {

    /**
     * With prevKey always null, the refresh key is nextKey minus 1. A page whose nextKey is 5
     * refreshes from 4, and the final page falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, NotificationItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationItem> {
        return try {
            val page = params.key ?: 1
            // The token is sent as given inside the header text on every page, so a source built
            // with an expired token keeps failing until it is recreated.
            val response = api.getNotifications("Bearer $accessToken", page, 10).body()!!
            // A null data list becomes an empty page, not an error.
            val items = response.data.orEmpty()
            // Skipped when page 1 is empty or its first id is null. It runs again on every reload
            // of page 1, so the newest id can be reported more than once.
            if (page == 1) items.firstOrNull()?.id?.let(onNewest)
            // next is nullable, and only an explicit true continues; null or false ends the list.
            val nextKey = if (response.next == true) page + 1 else null
            LoadResult.Page(data = items, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("NotificationsPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
