package app.shop2

import app.ui.compose.UiState

/**
 * Invokes [onSuccess] when a [UiState.SuccessState] is received; loading and error
 * states are ignored.
 */
internal class StoreStateHandler(private val onSuccess: () -> Unit) : (UiState<*>) -> Unit {
    override fun invoke(state: UiState<*>) {
        when (state) {
            is UiState.LoadingState -> {}
            is UiState.SuccessState -> {
                // Runs once for every success state passed in, including repeats of the same
                // state.
                onSuccess()
            }
            is UiState.ErrorState -> {}
        }
    }
}
