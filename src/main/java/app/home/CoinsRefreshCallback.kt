/*
 * Exposes the fragment's coin refresh as a no-argument function value.
 */
package app.home

class CoinsRefreshCallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.sharedPrefsService.refreshCoins()
    }

}
