package app.fragment

internal class ProfileResetAction(private val fragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        // The screen-opened event is logged before the navigation reset.
        fragment.logCoinsScreenOpened()
        fragment.navigationProvider.reset()
    }
}
