/*
 * Runs checkCurrentPlan inside baseViewModel.launchWithLoading and passes ProfileEditCallback as
 * the not-premium handler.
 */
package app.friends.profile

class OpenPlanCheckAction(private val fragment: FriendsProfileFragment) : () -> Unit {
    override fun invoke() {
        val cb = ProfileEditCallback(fragment)
        fragment.baseViewModel.launchWithLoading(null) {
            fragment.checkCurrentPlan(cb)
        }
    }
}
