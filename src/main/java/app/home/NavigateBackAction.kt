package app.home

internal class NavigateBackAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    /**
     * The banner callback runs before the downloads screen opens.
     */
    override fun invoke() {
        this.homeFragment.onDownloadBannerPressed()
        this.homeFragment.navigationProvider.showDownloadsFragment()
    }
}
