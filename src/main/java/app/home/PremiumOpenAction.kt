/*
 * Opens the coins screen, then has navigation open a dialog fragment.
 */
package app.home

class PremiumOpenAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.openCoinsScreen()
        fragment.navigationProvider.openDialogFragment()
    }
}
