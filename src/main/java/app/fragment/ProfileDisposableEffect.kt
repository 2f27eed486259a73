package app.fragment

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * Used as a DisposableEffect body; each time the effect starts it returns a result bound to this
 * fragment and scroll state, which keeps the scroll position when the effect leaves.
 */
internal class PlotlineStateRecorder(
    private val profileFragment: ProfileFragment,
    private val scrollState: ScrollState
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposalEvent: DisposableEffectScope): DisposableEffectResult {
        return ProfileDisposable(profileFragment, scrollState)
    }
}
