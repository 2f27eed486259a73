/*
 * Opens the streaks screen through the fragment's navigation provider when invoked.
 */
package app.home

/**
 * What the home bar's streak icon (and the streaks intro's button) runs once the user is signed
 * in: the streaks screen.
 */
class StreaksLoginCallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigationProvider.navigateToStreaks()
    }
}
