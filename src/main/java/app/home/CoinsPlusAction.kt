package app.home

/**
 * Click action for the coins-plus button.
 */
internal class CoinsPlusAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    override fun invoke() {
        // The store (ObroTorFragment, job 50) is not in the build yet; it joins with its issue, and
        // with it this call.
        // Passes null to onCoinsPlus.
        // this.homeFragment.baseViewModel.onCoinsPlus(null)
    }
}
