package app.fragment

internal class ManageStreaksHandler(
    private val fragment: ProfileFragment
) : Function0<Unit> {

    /**
     * Leaves the profile before navigating so its exit work runs first.
     */
    override fun invoke() {
      fragment.onLeaveProfile()
      fragment.navigationProvider.navigateToStreaks()
    }
}
