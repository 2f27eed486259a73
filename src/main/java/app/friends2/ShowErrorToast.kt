/*
 * Shows the given error text as a short toast. requireContext throws if the fragment is detached.
 */
package app.friends2

import android.widget.Toast

class ShowErrorToast(
	private val fragment: FriendsFragment
) : (String) -> Unit
{
	override fun invoke(error : String)
	{
		val toastMessage = error
		Toast.makeText(
			fragment.requireContext(), toastMessage, Toast.LENGTH_SHORT
					  ).show()
	}

}
