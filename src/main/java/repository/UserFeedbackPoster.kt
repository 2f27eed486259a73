/*
 * Posts the feedback text with a Bearer authorization header built from the token.
 */
package repository

class UserFeedbackPoster(
    private val repository: TimepassRepository,
    private val token: String,
    private val feedback: String,
) {
    suspend fun fetch() = repository.api.submitFeedback(
      authorization = "Bearer $token",
      feedback = feedback,

    )
}
