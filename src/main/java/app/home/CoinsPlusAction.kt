/*
 * Forwards a coins-plus tap to the view model's onCoinsPlus, passing null.
 */
package app.home

internal class CoinsPlusAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    override fun invoke() {
        HomeFragment.TAG
        this.homeFragment.baseViewModel.onCoinsPlus(null)
    }
}
