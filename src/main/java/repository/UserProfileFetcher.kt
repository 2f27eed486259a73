/*
 * Fetches the profile, authorizing with a Bearer header built from accessToken.
 */
package repository

class UserProfileFetcher(
    private val repository: TimepassRepository,
    private val accessToken: String,
) {
    suspend fun fetch() = repository.api.getProfile(
      authorization = "Bearer $accessToken",
    )
}
