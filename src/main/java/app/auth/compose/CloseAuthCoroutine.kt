/*
 * Suspends until foregroundState emits a value ForegroundWaitLambda accepts, then calls dismiss;
 * cancellation before that skips dismiss.
 */
package app.auth.compose

import app.lifecycle.ForegroundWaitLambda
import kotlinx.coroutines.flow.first
import com.syvalix.timepass.app.ui.fragment.auth.AuthFragment

suspend fun CloseAuthCoroutine(fragment: AuthFragment) {
    fragment.appLifecycleObserver.foregroundState.first(ForegroundWaitLambda()::invoke)
    fragment.dismiss()
}
