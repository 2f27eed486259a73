package app.push

/**
 * Provides a function to fetch the push token asynchronously.
 */
fun interface TokenSource {
    /**
     * Returns null when no token is available.
     */
    suspend fun fetchToken(): String?
}
