/*
 * Loads pages of games for one category into Paging 3. It picks the repository call by matching
 * categoryId against three fixed labels, and otherwise treats categoryId as a real category id.
 * Each branch is reduced to a Triple of games, total count and has-next flag, and only the first
 * flow emission is taken, on the IO dispatcher. The first page reports the total through
 * onFirstPageLoad, and because prevKey is always null, pages only append forward.
 */
package app.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.models.Game
import svg.coroutines.SvgRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CategoryGamesPagingSource(
    private val repository: SvgRepository,
    private val categoryId: String,
    private val onFirstPageLoad: (Int) -> Unit,
    private val language: String
) : PagingSource<Int, Game>() {

    /**
     * Since prevKey is never set, this falls back to nextKey minus one: an anchor page with
     * nextKey 3 restarts the refresh at page 2, and a last page with no nextKey gives null, so
     * refresh starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Game>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Game> {
        try {
            val page = params.key ?: 1

            // Get data based on category type
            val gamesPageFlow = when (categoryId) {
                "Saved Games" -> repository.getSavedGamesForViewAll(page, language).map { response ->
                    Triple(
                        response.results.map { it.game!! },
                        response.count,
                        response.next
                    )
                }
                "Offline available games" -> repository.fetchAllOfflineGames(language).map { response ->
                    Triple(
                        response,
                        response.size,
                        false
                    )
                }
                "Continue Playing" -> repository.getContinuePlayingForViewAll(page, language).map { response ->
                    Triple(
                        response.results,
                        response.count,
                        response.next
                    )
                }
                else -> repository.getGamesByCategory(page, categoryId, language).map { response ->
                    Triple(
                        response.results.games!!,
                        response.count,
                        response.next
                    )
                }
            }
            // The offline branch ignores page and returns its whole list as one page, with count
            // equal to the list size and no next page.
            val (pageGames, count, hasNext) = gamesPageFlow.flowOn(Dispatchers.IO).first()

            if (page == 1) {
                onFirstPageLoad(count)
            }

            // Duplicates are removed by uuid only within this page, so a game repeated on a later
            // page still appears again.
            val games =
                pageGames.distinctBy { it.uuid }

            return LoadResult.Page(
                data = games,
                prevKey = null,
                nextKey = if (hasNext) page + 1 else null
            )

        } catch (e: Exception) {
            Log.e("CategoryGamesPagingSour", "load: Error in loading data", e)
            return LoadResult.Error(e)
        }
    }
}
