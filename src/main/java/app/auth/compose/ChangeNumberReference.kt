/*
 * Handles the change-number action: it logs an analytics event, puts the flow back into number
 * entry with null, then cancels any running login job.
 */
package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthState
import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel
import kotlinx.coroutines.cancel

class ChangeNumberReference(
    private val viewModel: AuthViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsService.trackEvent("Change Number")
        val state = AuthState.EnteringNumber(null)
        viewModel.otpState.value = state
        val job = viewModel.loginJob
        // With no login job, only the state changes.
        if (job != null) {
            job.cancel("Number Changed")
        }
    }
}
