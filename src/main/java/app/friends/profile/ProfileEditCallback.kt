/*
 * Invoked as a plain () -> Unit, so it can be passed straight to a click handler; each call opens
 * the dialog through navigationProvider.
 */
package app.friends.profile

/**
 * What the Buy Plan tap of a friend's profile ends in when the user holds no active plan
 * (OpenPlanCheckAction runs the plan check first): the plan listing (PurchasePlanFragment), where
 * a plan is chosen and paid for.
 */
class ProfileEditCallback(private val fragment: FriendsProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigationProvider.openDialogFragment()
    }
}
