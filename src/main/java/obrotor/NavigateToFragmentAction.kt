package obrotor

import com.syvalix.timepass.R
import kotlin.jvm.internal.Lambda

class NavigateToFragmentAction(private val fragment: ObroTorFragment) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Closes the fragment in fragment_container, passing false as the second flag.
        this.fragment.navigationProvider.showEditProfileFragment(
            R.id.fragment_container,
            false
        )
    }
}
