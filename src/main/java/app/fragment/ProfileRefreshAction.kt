/*
 * Callback that calls refreshAll on the fragment's base view model.
 */
package app.fragment

internal class ProfileRefreshAction(private val fragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.baseViewModel.refreshAll()
    }
}
