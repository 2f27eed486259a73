/*
 * Same behavior as ShowErrorToast: the string is shown as a short toast in the fragment's context.
 */
package app.friends2

import android.widget.Toast

class ShowToastLambda(
	private val fragment: FriendsFragment
) :  (String) -> Unit
{
	override fun invoke(error: String)
	{
		val text = error
		Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
	}

}
