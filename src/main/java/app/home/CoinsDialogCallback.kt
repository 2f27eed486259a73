package app.home

class CoinsDialogCallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // Opens the coins screen, as the profile's twin (ProfileResetAction) does.
        fragment.openCoinsScreen()
    }
}
