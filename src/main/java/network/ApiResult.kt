/*
 * Success always has data, Error holds a possibly null message plus optional data, and Loading may
 * carry data; the base fields expose both for every case.
 */
package network

/**
 * The outcome of one backend call as the view models hand it to their screens: loading, the
 * parsed body, or an error message. Callers import it under the names ApiResult, NetworkResult and
 * Resource; all of them are this class.
 */
sealed class ApiResult<T>(val data: T? = null, val message: String? = null) {

    class Success<T>(data: T) : ApiResult<T>(data)

    class Error<T>(message: String?, data: T? = null) : ApiResult<T>(data, message)

    class Loading<T>(data: T? = null) : ApiResult<T>(data)
}
