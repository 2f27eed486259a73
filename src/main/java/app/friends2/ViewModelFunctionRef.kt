/*
 * Casts the receiver to FriendsViewModel and calls getUserData; any other receiver type throws.
 */
package app.friends2

import com.syvalix.timepass.app.ui.fragment.friends.FriendsViewModel

class ViewModelFunctionRef(
	private val receiver: Any
) : () -> Unit
{
	override fun invoke()
	{
		(receiver as FriendsViewModel).getUserData()
	}

}
