package com.syvalix.timepass.app.ui.fragment.auth

import app.util.ColorFactory
import app.utils.showToast
import app.ui.compose.UiState

/**
 * Resends the OTP for the current number and publishes the outcome to the auth state.
 */
suspend fun resendOtpCoroutine(viewModel: AuthViewModel, authState: AuthState.EnteringOtp) {
    // A successful response with an empty body is treated the same as a failed response. The timer
    // restarts after either outcome, but not when an exception is thrown.
    try {
        // Update otp state to loading
        viewModel.otpState.value = authState.withResendResult(UiState.LoadingState(null))

        // Send request for sms login otp and handle result
        val result = viewModel.requestSmsLogin()
        if (result.isSuccessful && result.body() != null) {
            viewModel.otpState.value = authState.withResendResult(UiState.SuccessState(Unit))
            showToast(viewModel.application, 
                "Otp resent to ${viewModel.countryCodeFlow.value} ${viewModel.phoneNumberFlow.value}"
            )
        } else {
            viewModel.otpState.value = authState.withResendResult(UiState.ErrorState())
            showToast(viewModel.application, 
                ColorFactory.getErrorMessage(result) ?: "Failed to resend otp"
            )
        }
        // Start timer for resend functionality
        viewModel.startResendTimer()
    } catch (e: Exception) {
        // This error state is overwritten a few lines later. After an exception the user is
        // returned to number entry with the error message.
        viewModel.otpState.value = authState.withResendResult(UiState.ErrorState())
        showToast(viewModel.application, 
            e.message ?: "Failed to resend otp"
        )
        // Set error state
        viewModel.otpState.value = AuthState.EnteringNumber(
            apiResult = UiState.ErrorState(e.message ?: "Failed to resend otp")
        )
    }
}
