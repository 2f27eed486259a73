package app.home

internal class NavigateBackAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    /**
     * The banner callback runs before the back navigation.
     */
    override fun invoke() {
        this.homeFragment.onDownloadBannerPressed()
        this.homeFragment.navigationProvider.navigateBack()
    }
}
