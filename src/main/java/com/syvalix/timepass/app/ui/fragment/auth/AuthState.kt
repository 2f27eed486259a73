/*
 * Holds the two login steps, each with nullable request results, where null means no request has
 * run yet.
 */
package com.syvalix.timepass.app.ui.fragment.auth

import com.syvalix.timepass.app.data.UserData
import app.ui.compose.UiState

sealed class AuthState {
    data class EnteringNumber (
        val apiResult: UiState<Unit>? = null,
    ) : AuthState()

    data class EnteringOtp (
        val apiResult: UiState<UserData>? = null,
        val resendResult: UiState<Unit>? = null
    ) : AuthState() {
        /**
         * Keeps apiResult and replaces only resendResult.
         */
        fun withResendResult(resendR: UiState<Unit>?) : EnteringOtp {
            return EnteringOtp(this@EnteringOtp.apiResult, resendR)
        }
    }
}
