package app.home

internal class NavigateBackAction(
    private val homeFragment: HomeFragment,
) : Function0<Unit> {
    /**
     * The banner callback runs before the downloads screen opens.
     */
    override fun invoke() {
        this.homeFragment.onDownloadBannerPressed()
        // The downloads screen (DownloadsFragment, job 24) is not in the build yet; it joins with
        // its issue, and with it this call.
        // this.homeFragment.navigationProvider.showDownloadsFragment()
    }
}
