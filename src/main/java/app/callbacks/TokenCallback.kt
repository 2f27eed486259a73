/*
 * Declares a single no-argument hook, onTokenAvailable, for signalling that a token is ready.
 */
package app.callbacks

interface TokenCallback {
    fun onTokenAvailable()
}
