package app.fragment

import app.compose.modifier.b2_2
import androidx.compose.runtime.DisposableEffectResult

/**
 * Effect result; on dispose it copies the handle's pending value into the fragment.
 */
internal class ProfileDisposable(
    private val fragment: ProfileFragment,
    private val statsHandle: b2_2
) : DisposableEffectResult {
    override fun dispose() {
        fragment.pendingRequests = statsHandle.a_5.g()
    }
}
