package app.ui.compose

/**
 * LoadingState and ErrorState carry no data, which is why updateSuccessData leaves them untouched.
 */
sealed class UiState<out T> {
    data class SuccessState<T>(
        val data: T
    ) : UiState<T>()

    data class ErrorState<T>(
        val message: String = "Unexpected Error"
    ) : UiState<T>()

    data class LoadingState<T>(
        val id: String? = null
    ) : UiState<T>()
}
