package app.home

/**
 * Opens the premium screen when the ad-free banner is tapped.
 */
class PremiumDialogLambda(private val receiver: HomeFragment) : () -> Unit {

    override fun invoke() {
        // The membership plans (PurchasePlanFragment, job 51) are not in the build yet; they join
        // with their issue, and with them this call.
        // receiver.openPremiumScreen()
    }
}
