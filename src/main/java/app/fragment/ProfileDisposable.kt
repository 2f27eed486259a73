/*
 * When the Compose effect is disposed, copies the ScrollState's current value into the fragment's
 * pendingRequests field.
 */
package app.fragment

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.DisposableEffectResult

internal class ProfileDisposable(
    private val fragment: ProfileFragment,
    private val statsHandle: ScrollState
) : DisposableEffectResult {
    override fun dispose() {
        fragment.pendingRequests = statsHandle.value
    }
}
