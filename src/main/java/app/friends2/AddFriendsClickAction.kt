/*
 * Click handler that calls the fragment's onInvitePressed with the label "Add Friends".
 */
package app.friends2

class AddFriendsClickAction(
	private val fragment: FriendsFragment
) : () -> Unit
{
	override fun invoke()
	{
		fragment.onInvitePressed("Add Friends")
	}

}
