/*
 * Converts one suspending Retrofit call into an ApiResult, so callers branch on the result instead
 * of catching; a 2xx reply with a null body also counts as an error.
 */
package network

import retrofit2.Response

/**
 * Runs one Retrofit call and folds its outcome into an [ApiResult]: a 2xx reply with a body is a
 * success; any other reply, or a failure to reach the server (the token interceptor throws
 * NetworkError when offline), is an error carrying a message for the screen.
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): ApiResult<T> {
    return try {
        val response = apiCall()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            ApiResult.Success(body)
        } else {
            ApiResult.Error(errorMessage(response))
        }
    } catch (e: Exception) {
        // e.message may be null, which leaves the Error without any text.
        ApiResult.Error(e.message)
    }
}
