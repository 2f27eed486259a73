/*
 * Passes the toggle's new state straight to BaseViewModel.setAdShown.
 */
package app.fragment

class ToggleHandler(
    private val fragment: ProfileFragment,
) : (Boolean) -> Unit {
    override fun invoke(
        enabled: Boolean,
    ) {
        fragment.baseViewModel.setAdShown(enabled)
    }
}
