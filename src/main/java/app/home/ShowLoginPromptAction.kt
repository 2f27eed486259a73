/*
 * Action that reports a download banner press with the true flag.
 */
package app.home

internal class ShowLoginPromptAction(private val viewModel: HomeFragment) : () -> Unit {
    override fun invoke() {
        viewModel.onDownloadBannerPressed(true)
    }
}
