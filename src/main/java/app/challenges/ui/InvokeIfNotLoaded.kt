/*
 * Wraps a callback so it runs only when the given profile state is not loading, and does nothing
 * while loading.
 */
package app.challenges.ui

import com.syvalix.timepass.api.responses.social.UserProfile
import app.ui.compose.UiState
import kotlin.Unit
import kotlin.jvm.functions.Function0

class InvokeIfNotLoaded(val state: UiState<UserProfile>, val fallback: Function0<Unit>) :
    Function0<Unit> {

    override fun invoke() {
        if (state !is UiState.LoadingState) {
            fallback.invoke()
        }
    }
}
