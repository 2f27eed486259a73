/*
 * Starts the main activity's login flow from the profile with loginFor "Login" and
 * EmptyAction.EMPTY as the success step, or does nothing if no main activity is found.
 */
package app.fragment

import app.util.ColorFactory

public class LoginAction(private val fragment: ProfileFragment) : Function0<Unit> {

    override fun invoke() {
        val activity = ColorFactory.findMainActivity(fragment)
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
