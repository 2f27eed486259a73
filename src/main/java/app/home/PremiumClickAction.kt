package app.home

/**
 * Opens the coins screen, then navigates to premium.
 */
class PremiumClickAction(private val fragment: FavouriteScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.openCoinsScreen()
        fragment.navigationProvider.openPremium()
    }
}
