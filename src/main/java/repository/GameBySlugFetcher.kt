/*
 * Looks up one game by its slug, passing locale as the request's language.
 */
package repository

class GameBySlugFetcher(
    private val repository: TimepassRepository,
    private val slug: String,
    private val locale: String,
) {
    suspend fun fetch() = repository.api.getGameBySlug(
      gameSlug = slug,
      language = locale,
    )
}
