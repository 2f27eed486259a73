package app.home

class CoinsDialogCallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // Opens the coins screen first, then refreshes navigation so it reflects the new screen.
        fragment.openCoinsScreen()
        fragment.navigationProvider.refresh()
    }
}
