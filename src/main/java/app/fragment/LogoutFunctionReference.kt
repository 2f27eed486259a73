/*
 * Zero-argument callback that calls ProfileFragment.checkConnectionThenNavigate on the fragment it
 * holds.
 */
package app.fragment

internal class LogoutFunctionReference(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        ProfileFragment.checkConnectionThenNavigate(profileFragment)
    }
}
