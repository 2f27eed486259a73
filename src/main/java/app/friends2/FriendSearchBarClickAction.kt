/*
 * Handles a search bar tap by logging an analytics event, then opening the friend search screen.
 */
package app.friends2


internal class FriendSearchBarClickAction(private val screen: FriendsFragment) : () -> Unit {
    override fun invoke() {
        screen.analyticsService.trackEvent("Friend Search Bar Clicked")
        screen.navigationProvider.showFriendsSearchFragment()
    }
}
