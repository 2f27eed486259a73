/*
 * Closed set of UI states: a loading flag, a success carrying image bytes and an optional file
 * path, or an error message.
 */
package app.belbezo.ui

sealed class UiResult {
    data class Loading(val isLoading: Boolean) : UiResult()
    data class Success(val byteArray: ByteArray, val filePath: String?) : UiResult()
    data class Error(val message: String) : UiResult()
}
