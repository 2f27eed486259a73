/*
 * Pages user profiles from the contacts-on-Timepass endpoint, ten per request, reporting the total
 * count once on the first page and paging forward only.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ads.TimepassApiService
import com.syvalix.timepass.api.responses.social.UserProfile
import timber.log.Timber

class ContactsOnTimepassPagingSource(
    private val api: TimepassApiService,
    private val onFirstPageLoad: (Int) -> Unit
) : PagingSource<Int, UserProfile>() {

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

            val result = api.getContactsOnTimepass(page, 10)

            // A null body throws here and is caught below, so the load returns LoadResult.Error.
            val responseData = result.body()!!

            if (page == 1) {
                onFirstPageLoad(responseData.count)
            }

            // The next key comes from the server's currentPage rather than the requested page, so
            // a response reporting page 2 with next set yields key 3.
            val nextKey = if (responseData.next) responseData.currentPage + 1 else null

            LoadResult.Page(
                data = responseData.data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // The tag applies only to the following Timber call.
            Timber.tag("ContactsOnTimepassPagingSource")
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
