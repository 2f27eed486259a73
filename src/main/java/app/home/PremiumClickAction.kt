/*
 * Opens the coins screen, then the premium screen, in that order.
 */
package app.home

class PremiumClickAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.openCoinsScreen()
        fragment.openPremiumScreen()
    }
}
