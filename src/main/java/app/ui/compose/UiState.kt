package app.ui.compose

/**
 * Loading and Error carry no data, which is why updateSuccessData leaves them untouched.
 */
sealed class UiState<out T> {
    data class Success<T>(
        val data: T
    ) : UiState<T>()

    data class Error<T>(
        val message: String = "Unexpected Error"
    ) : UiState<T>()

    data class Loading<T>(
        val id: String? = null
    ) : UiState<T>()
}
