package app.home


/**
 * Tracks the "Challenge" quick card tap, then opens challenges.
 */
class ChallengeWidgetAction(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.trackQuickCardPressed("Challenge")
        // The challenges (job 34) are not in the build yet; they join with their issue, and with
        // them this call.
        // NavigationHost.openChallenges(fragment.navigationProvider)
    }
}
