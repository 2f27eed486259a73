package app.fragment

internal class ManageStreaksHandler(
    private val fragment: ProfileFragment
) : Function0<Unit> {

    /**
     * Logs the streak screen as opened from the profile, then opens it.
     */
    override fun invoke() {
      ProfileFragment.logStreakScreenOpened(fragment)
      fragment.navigationProvider.navigateToStreaks()
    }
}
