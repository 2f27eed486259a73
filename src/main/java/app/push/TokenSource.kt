package app.push

/**
 * Provides a function to fetch the push token asynchronously.
 */
internal fun interface TokenSource {
    /**
     * Returns null when no token is available.
     */
    suspend fun fetchToken(): String?
}
