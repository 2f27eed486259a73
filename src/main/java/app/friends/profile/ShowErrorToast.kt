/*
 * Shows the message it is given as a short toast in the fragment's context.
 */
package app.friends.profile

import android.widget.Toast

class ShowErrorToast(private val fragment: FriendsProfileFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
