package app.auth.compose

import app.lifecycle.ForegroundWaitLambda
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

/**
 * Waits for the foreground state before dismissing.
 */
suspend fun CloseAuthCoroutine(fragment: AuthFragment) {
    a3.s_2.C(fragment.appLifecycleObserver.foregroundState, ForegroundWaitLambda(2, null))
    // Dismissal runs only after the wait returns.
    fragment.dismiss()
}
