package app.home


/**
 * Tracks the "Challenge" quick card tap, then opens challenges.
 */
class ChallengeWidgetAction(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.trackQuickCardPressed("Challenge")
        // The challenge screen with no opponent given: a game, then a friend or a random player.
        fragment.navigationProvider.showChallengeUserFragment()
    }
}
