/*
 * Displays the message it is passed as a short toast using the fragment's context.
 */
package app.friends.profile

import android.widget.Toast

class ShowMessageToast(private val fragment: FriendsProfileFragment) : (String) -> Unit {
    override fun invoke(msg: String) {
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
