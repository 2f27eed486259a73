/*
 * Attaches the coin-consuming fragment with no view container and no back-stack entry, carrying
 * the caller's arguments converted to a Bundle by the host.
 */
package app.navigation

import androidx.fragment.app.commit
import app.coins.ConsumeCoinsFragment

internal class ShowConsumeCoinFragment(
    private val host: NavigationProviderImpl,
    private val arguments: HashMap<String, Any?>
) : () -> Unit {

    override fun invoke() {
        val bundle = host.toBundle(arguments)
        val consumeCoinsFragment = ConsumeCoinsFragment().apply {
            this.arguments = bundle
        }

        // allowStateLoss lets the commit go through even after the activity has saved its state,
        // at the risk of the change being lost on restore; container id 0 places the fragment in
        // no view.
        host.activity.supportFragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            add(0, consumeCoinsFragment, "CONSUME_COIN_FRAGMENT")
        }
    }
}
