/*
 * Callback that opens a dialog fragment through the fragment's navigation provider.
 */
package app.home

class PremiumDialogLambda(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.navigationProvider.openDialogFragment()
    }
}
