/*
 * Supplies a disposable-effect body that returns a ScrollStateSaver, so when the effect leaves
 * composition the list's scroll position is copied back into the fragment. The effect scope itself
 * is not used.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DisposableEffectFactory(
    private val homeFragment: HomeFragment,
    private val scrollState: LazyListState,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ScrollStateSaver(
            homeFragment = this.homeFragment,
            scrollState = this.scrollState,
        )
    }
}
