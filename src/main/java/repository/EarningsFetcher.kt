/*
 * Fetches earnings through the repository's api with a call that takes no arguments.
 */
package repository

class EarningsFetcher(
    private val repository: TimepassRepository,
) {
    suspend fun fetch() = repository.api.getEarnings()
}
