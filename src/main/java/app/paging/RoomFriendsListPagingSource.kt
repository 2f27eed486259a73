/*
 * Pages a room's friend list in tens. The room id and the request body are fixed for the source's
 * lifetime. Pages are only appended, and null entries are dropped. Failures are logged and
 * returned as error results.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.multiplayer.request.RoomFriendsListRequest
import com.syvalix.timepass.api.responses.social.UserProfile
import timber.log.Timber

/**
 * Pages the signed-in user's friends for the room [roomId] (/multiplayer/room/friend-list), ten at
 * a time, each marked whether they joined the room or were invited to it.
 */
class RoomFriendsListPagingSource(
    private val api: TimepassApiService,
    private val roomId: String,
    private val request: RoomFriendsListRequest
) : PagingSource<Int, UserProfile>() {

    /**
     * prevKey is always null, so the refresh key is the anchor page's nextKey minus 1, or null for
     * page 1 when the anchor is on the last page.
     */
    override fun getRefreshKey(state: PagingState<Int, UserProfile>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserProfile> {
        return try {
            val page = params.key ?: 1
            // The same request object is sent with every page, so filtering in it stays the same
            // across pages.
            val responseData = api.getRoomFriendsList(roomId, request, page, 10).body()!!
            // The next key is computed from the requested page; a null next flag ends the list.
            val nextKey = if (responseData.next == true) page + 1 else null
            // Null entries are dropped, so a page can hold fewer than ten rows even when more
            // pages follow.
            LoadResult.Page(data = responseData.data.filterNotNull(), prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            Timber.tag("RoomFriendsListPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
