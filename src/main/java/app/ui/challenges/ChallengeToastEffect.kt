/*
 * Shows a short toast with the error's message when the state is an error; every other state does
 * nothing.
 */
package app.ui.challenges

import android.widget.Toast
import app.ui.compose.UiState

fun ChallengeResultFragment.ChallengeToastEffect(
    state: UiState<String>
) {
    if (state is UiState.ErrorState) {
        Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
    }
}
