package app.controls

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

class GameLoadingDelayCoroutine(
    private val skipDelay: Boolean,
    private val delayMillis: Int,
    private val loadingState: MutableState<Boolean>,
    private val shownState: MutableState<Boolean>
) {

    /**
     * Unless skipped, marks loading, waits for the delay and then marks the content as shown.
     */
    suspend fun run() {
        // Skipping leaves both states untouched, so loading is never shown.
        if (skipDelay) return

        loadingState.value = true
        // Cancelling the calling coroutine here leaves loading true and shown false.
        delay(delayMillis.toLong())

        shownState.value = true
    }
}
