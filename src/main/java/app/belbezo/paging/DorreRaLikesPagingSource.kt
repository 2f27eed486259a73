/*
 * Loads the users who liked one meme game, a page at a time, and turns every failure into an error
 * result the list can retry.
 */
package app.belbezo.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.syvalix.timepass.api.responses.belbeZo.response.DorreRaLikeResponse
import com.syvalix.timepass.api.responses.social.UserProfile
import svg.coroutines.SvgRepository

/**
 * The users who liked the meme game [dorreRaId], a page at a time from /game/meme-like/{uuid}
 * (the likes sheet's list).
 */
class DorreRaLikesPagingSource(
    private val repository: SvgRepository,
    private val dorreRaId: String,
) : PagingSource<Int, UserProfile>() {

    override fun getRefreshKey(state: PagingState<Int, UserProfile>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserProfile> = try {
        val page = params.key ?: 1
        val response = repository.getDorreRaLikes(page, dorreRaId)
        // A missing or differently typed body becomes an error that names the HTTP status code,
        // for example "HTTP 404".
        val body = response.body() as? DorreRaLikeResponse ?: throw IllegalStateException("HTTP ${response.code()}")
        // A null user list gives an empty page; only next == true asks for another page, so null
        // or false ends the list.
        LoadResult.Page(body.users.orEmpty(), if (page == 1) null else page - 1, if (body.next == true) page + 1 else null)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
