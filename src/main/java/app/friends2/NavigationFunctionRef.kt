/*
 * Calls refresh on the navigation provider of the receiver, which must be a FriendsFragment.
 */
package app.friends2

class NavigationFunctionRef(private val receiver: Any) : () -> Unit
{
	override fun invoke()
	{
        val fragment = receiver as FriendsFragment
        fragment.navigationProvider.refresh()
	}

}
