/*
 * Logs the coins-screen-opened event through the fragment, then navigates to the coins screen.
 */
package app.fragment

internal class ProfileResetAction(private val fragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        ProfileFragment.logCoinsScreenOpened(fragment)
        fragment.navigationProvider.navigateToCoins()
    }
}
