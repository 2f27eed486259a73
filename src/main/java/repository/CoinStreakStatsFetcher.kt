/*
 * Returns the raw Retrofit reply of the stats call, with no ApiResult wrapping or error handling.
 */
package repository

/**
 * The coins and streak summary for the signed-in user (the bearer token goes with every call).
 */
class CoinStreakStatsFetcher(
    private val repository: TimepassRepository,
) {
    suspend fun fetch() = repository.api.getCoinStreakStats()
}
