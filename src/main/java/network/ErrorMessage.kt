/*
 * Reads the error body once as text; an empty body, non-JSON text or a missing "message" key
 * yields the fallback, e.g. "HTTPError: code: 404".
 */
package network

import org.json.JSONObject
import retrofit2.Response

/**
 * The message that a failed reply carries for the screen: the server's "message" when its error
 * body has one, else the HTTP code, as safeApiCall words it.
 */
fun errorMessage(response: Response<*>): String {
    val body = response.errorBody()?.string().orEmpty()
    return runCatching { JSONObject(body).getString("message") }.getOrNull() ?: "HTTPError: code: ${response.code()}"
}
