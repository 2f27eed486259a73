package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment
import com.syvalix.timepass.app.ui.fragment.auth.AuthState

/**
 * Builds a click handler that captures state when it is built: EnteringNumber requests an OTP and
 * EnteringOtp verifies it, so the handler must be rebuilt whenever state changes.
 */
fun OtpButtonClickAction(
    state: AuthState,
    fragment: AuthFragment
) : () -> Unit {
    return {
        when (state) {
            is AuthState.EnteringNumber -> {
                fragment.authViewModel.getOtp()
            }
            is AuthState.EnteringOtp -> {
                fragment.authViewModel.verifyOtp()
            }
        }
    }
}
