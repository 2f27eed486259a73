/*
 * Behaves the same as AddFriendsClickAction: calls onInvitePressed on the fragment with "Add
 * Friends".
 */
package app.friends2

class AddFriendsTapAction(
	private val fragment: FriendsFragment
) : () -> Unit
{
	override fun invoke()
	{
		fragment.onInvitePressed("Add Friends")
	}

}
