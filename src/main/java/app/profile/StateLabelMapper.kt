/*
 * Maps each UiState variant to a text label. Only error labels differ from one state to another,
 * because they include the message.
 */
package app.profile

import app.ui.compose.UiState

internal object StateLabelMapper : (UiState<*>) -> String {
    override fun invoke(state: UiState<*>): String =
        when (state) {
            is UiState.LoadingState -> "loading"
            is UiState.SuccessState -> "success"
            is UiState.ErrorState -> "error:${state.message}"
        }
}
