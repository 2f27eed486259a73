package app.auth.compose

import com.syvalix.timepass.app.ui.fragment.auth.AuthViewModel
import kotlinx.coroutines.delay

// Decrements the resend timer once per second until it drops below zero.
suspend fun ResendCountdownCoroutine(model: AuthViewModel) {
    // A timer that is already negative is left as it is, and no delay runs.
    if (model.resendTimer.value < 0) {
        return
    }
    delay(1000)
    while (true) {
        val state = model.resendTimer
        var value: Int
        // The decrement is retried with a compare-and-set, so an update made elsewhere at the same
        // time is never lost.
        do {
            value = state.value
        } while (!state.compareAndSet(value, value - 1))
        if (model.resendTimer.value < 0) {
            return
        }
        delay(1000)
    }
}
