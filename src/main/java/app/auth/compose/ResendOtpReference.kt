/*
 * Resend action: it logs analytics and, only while the state is EnteringOtp, launches
 * resendOtpCoroutine with that state in viewModelScope, so the work is cancelled when the view
 * model is cleared.
 */
package app.auth.compose

import androidx.lifecycle.viewModelScope
import com.syvalix.timepass.app.ui.fragment.auth.AuthState
import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel
import com.syvalix.timepass.app.ui.fragment.auth.resendOtpCoroutine
import kotlinx.coroutines.launch

class ResendOtpReference(
    private val viewModel: AuthViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.trackEvent("Resend OTP")
        val value = viewModel.otpState.value
        if (value is AuthState.EnteringOtp) {
            // In any other state, only the analytics event is sent.
            val scope = viewModel.viewModelScope
            scope.launch(viewModel.coroutineContext) { resendOtpCoroutine(viewModel, value) }
        }
    }
}
