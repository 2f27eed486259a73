/*
 * Tap handler that asks the view model to dismiss the streaks.
 */
package app.home

internal class StreaksClickAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    override fun invoke() {
        HomeFragment.TAG
        this.homeFragment.baseViewModel.dismissStreaks()
    }
}
