package obrotor

import com.syvalix.timepass.R
import kotlin.jvm.internal.Lambda

class NavigateToFragmentAction(private val fragment: ObroTorFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Opens the premium avatars over fragment_container, not from the edit-profile screen.
        this.fragment.navigationProvider.showEditProfileFragment(
            R.id.fragment_container,
            false
        )
    }
}
