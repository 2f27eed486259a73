package app.home

import app.navigation.NavigationHost

/**
 * Tracks the "Challenge" quick card tap, then opens challenges.
 */
class ChallengeWidgetAction(private val fragment: FavouriteScreenFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.trackQuickCardPressed("Challenge")
        NavigationHost.openChallenges(fragment.navigationProvider)
    }
}
