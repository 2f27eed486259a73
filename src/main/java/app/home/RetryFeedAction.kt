/*
 * Retry callback forwarding straight to the fragment's base view model.
 */
package app.home

class RetryFeedAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.baseViewModel.retry()
    }
}
