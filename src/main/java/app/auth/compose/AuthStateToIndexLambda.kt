/*
 * Maps the auth state to a page index: 0 for number entry and 1 for OTP entry.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthState

object AuthStateToIndexLambda : (AuthState) -> Int {
    override fun invoke(state: AuthState): Int {
        return when (state) {
            is AuthState.EnteringNumber -> 0
            is AuthState.EnteringOtp -> 1
        }
    }
}
