/*
 * Action that opens the challenge quick card on the fragment.
 */
package app.home

internal class ShowProxyReviewAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.openChallengeQuickCard()
    }
}
