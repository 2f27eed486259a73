package app.fragment

import util.findMainActivity

/**
 * Asks for login from the profile with no follow-up action; a missing main activity makes this a
 * no-op.
 */
public class LoginAction(private val fragment: ProfileFragment) : Function0<Unit> {

    override fun invoke() {
        val activity = fragment.findMainActivity()
        if (activity != null) {
            activity.requireLoginThen(
                fragmentLifecycleOwner = fragment.viewLifecycleOwner,
                openedFrom = "Profile",
                loginFor = "Login",
                onLoginSuccess = EmptyAction.EMPTY
            )
        }
    }
}
