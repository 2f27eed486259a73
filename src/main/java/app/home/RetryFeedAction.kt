package app.home

/**
 * Asks the view model to reload the feed.
 */
class RetryFeedAction(private val fragment: FavouriteScreenFragment) : () -> Unit {
    override fun invoke() {
        fragment.baseViewModel.retry()
    }
}
