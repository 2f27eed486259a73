/*
 * Callback that asks the home fragment to open its premium screen.
 */
package app.home

class PremiumActionLambda(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.openPremiumScreen()
    }
}
