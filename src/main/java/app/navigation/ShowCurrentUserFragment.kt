/*
 * Opens the profile editing screen in the main container with the current user's data, adding it
 * to the back stack so back returns to the previous screen.
 */
package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.syvalix.timepass.R
import com.syvalix.timepass.app.data.UserData
import app.editprofile.ui.EditProfileFragment

internal class ShowCurrentUserFragment(
    private val host: NavigationProviderImpl,
    private val userData: UserData
) : () -> Unit {

    private val containerId = R.id.fragment_container

    override fun invoke() {
        host.activity.supportFragmentManager.commit {
            val editProfileFragment =
                EditProfileFragment().apply {
                    // bundleOf accepts only values a Bundle can hold, such as Parcelable or
                    // Serializable types, so it throws IllegalArgumentException if UserData is
                    // none of them.
                    arguments = bundleOf("CURRENT_USER_DATA" to userData)
                }
            replace(containerId, editProfileFragment)
            addToBackStack(EditProfileFragment::class.java.name)
        }
    }
}
