/*
 * Opens the extras screen with an empty argument map through the fragment's navigation provider.
 */
package app.home

/**
 * What the home top bar's bell does once the user is signed in (NotificationBellClick): it opens
 * the notifications list.
 */
class HomeScreenTracker(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.navigationProvider.openExtrasFragment(hashMapOf())
    }
}
