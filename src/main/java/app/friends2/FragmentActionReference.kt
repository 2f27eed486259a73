/*
 * Calls showLoginPrompt on the receiver, which must be a FriendsFragment or the cast throws.
 */
package app.friends2

class FragmentActionReference(
	private val receiver: Any
) : () -> Unit
{
	override fun invoke()
	{
		(receiver as FriendsFragment).showLoginPrompt()
	}

}
