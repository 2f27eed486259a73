/*
 * Pages purchase history with keys in both directions, so Paging can load backward as well as
 * forward. Page numbers are local. Any failure, including a null body, becomes an error result
 * without logging.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.responses.purchase.PurchaseData
import svg.coroutines.SvgRepository

/**
 * The user's purchases, newest first, a page at a time (GET /payments/transaction-history), as
 * the purchase history screen lists them.
 */
class PurchaseHistoryPagingSource(private val repository: SvgRepository) : PagingSource<Int, PurchaseData>() {

    /**
     * Because prevKey is set here, prevKey plus 1 is the anchor page itself. For example, page 3
     * has prevKey 2 and refreshes at 3; page 1 has a null prevKey and nextKey 2, so it refreshes
     * at 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PurchaseData>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PurchaseData> = try {
        // Pages are numbered from 1; a null body throws and becomes an error page.
        val page = params.key ?: 1
        val response = repository.getPurchaseHistory(page).body()!!
        // prevKey is page minus 1 above page 1, so a refresh that starts in the middle can fill
        // earlier pages backward. next is nullable, and only true continues.
        LoadResult.Page(
            data = response.results,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (response.next == true) page + 1 else null,
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
