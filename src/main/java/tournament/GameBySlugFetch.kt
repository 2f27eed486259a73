/*
 * Fetches a game by slug on the IO dispatcher and stores its data in selectedGame, which is set to
 * null on any failure.
 */
package tournament

import com.syvalix.timepass.app.ui.fragment.tournaments.viewmodel.TournamentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.GameBySlugFetcher

suspend fun TournamentViewModel.fetchGameBySlug(slug: String) {
    try {
        val user = withContext(Dispatchers.IO) { GameBySlugFetcher(repo, slug, language).fetch() }
        val apiResult = user
        when {
            // apply returns the non-null body, so run executes only for a 200 with no body. A 404
            // likewise nulls selectedGame and throws into the catch below.
            apiResult.raw().code == 200 -> apiResult.body()?.apply {
                selectedGame.value = data
            } ?: run {
                selectedGame.value = null
                throw Exception("HTTPError: code: ${apiResult.raw().code}")
            }
            else -> {
                selectedGame.value = null
                throw Exception("HTTPError: code: ${apiResult.raw().code}")
            }
        }
    } catch (e: Exception) {
        selectedGame.value = null
        e.printStackTrace()
    }
}
