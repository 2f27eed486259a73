package app.home

/**
 * Opens the premium screen.
 */
class PremiumActionLambda(private val receiver: NewHomeFragment) : () -> Unit {

    override fun invoke() {
        receiver.openPremiumScreen()
    }
}
