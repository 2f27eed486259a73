/*
 * Hides the host's overlay, then passes position to the host's view model according to asSticky.
 */
package app.dialogs

class RewardAction(val host: HomeFragment, val asSticky: Boolean, val position: Int) : () -> Unit {
	override fun invoke() {
		HomeFragment.hideDorreRaOverlay(host)
		if (!asSticky) {
			host.viewModel.setSuggestedIndex(position)
		} else host.viewModel.pendingTabIndex.postValue(position)
	}
}
