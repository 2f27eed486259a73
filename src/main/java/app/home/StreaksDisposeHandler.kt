/*
 * Effect cleanup that dismisses the streaks in the view model when the effect leaves composition.
 */
package app.home

import androidx.compose.runtime.DisposableEffectResult

internal class StreaksDisposeHandler(
    private val homeFragment: HomeFragment,
) : DisposableEffectResult {
    override fun dispose() {
        HomeFragment.TAG
        this.homeFragment.baseViewModel.dismissStreaks()
    }
}
