/*
 * Maps a UiState to a string key for showResult's default contentKey, folding the error message or
 * success data into it.
 */
package app.banner

import app.ui.compose.UiState

internal object StatusLabel : (UiState<*>) -> String {
    override fun invoke(state: UiState<*>): String = when (state) {
        is UiState.ErrorState -> "error:${state.message}"
        is UiState.LoadingState -> "loading"
        is UiState.SuccessState -> "success:${state.data}"
    }
}
