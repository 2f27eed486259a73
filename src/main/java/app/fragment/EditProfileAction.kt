/*
 * Handles the edit-profile tap by logging an analytics event, then asking MainActivity to require
 * login. Only after login succeeds does it run SaveUserDataAction with the five profile field
 * states. The states are passed on unchanged, so that action works on the same Compose state
 * objects the screen holds.
 */
package app.fragment

import androidx.compose.runtime.MutableState
import app.util.ColorFactory
import com.syvalix.timepass.app.ui.activity.MainActivity
import java.util.HashMap

internal class EditProfileAction(
    private val fragment: ProfileFragment,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val socialIdState: MutableState<String>,
    private val photoState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        fragment.analyticsService.trackEvent("Edit Profile Clicked", "edit_profile_clicked", HashMap(), true, true, true, true, true)
        val mainActivity: MainActivity? = ColorFactory.findMainActivity(fragment)
        // Without a MainActivity, only the analytics event is sent and no login prompt appears.
        if (mainActivity != null) {
            mainActivity.requireLoginThen(
                fragment.viewLifecycleOwner,
                "To view & edit your profile",
                "Profile",
                "Edit Icon",
                onLoginSuccess = SaveUserDataAction(fragment, nameState, emailState, phoneState, socialIdState, photoState)
            )
        }
    }
}
