package app.home

/**
 * Click action for the coins-plus button.
 */
internal class CoinsPlusAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    override fun invoke() {
        // BaseViewModel.onCoinsPlus exists nowhere yet (nothing tells what it does with the null);
        // this call joins with it.
        // Passes null to onCoinsPlus.
        // this.homeFragment.baseViewModel.onCoinsPlus(null)
    }
}
