/*
 * Shows the transaction details sheet tagged TRANSACTION_DETAIL_SHEET in the activity's fragment
 * manager, with the caller's arguments converted to a Bundle by the host.
 */
package app.navigation

import app.coins.TransactionDetailsSheet

internal class ShowTransactionDetailSheet(
    private val host: NavigationProviderImpl,
    private val arguments: Map<String, Any>
) : () -> Unit {

    override fun invoke() {
        val bundle = host.toBundle(arguments)
        val fragment = TransactionDetailsSheet().apply {
            this.arguments = bundle
        }
        fragment.show(host.activity.supportFragmentManager, "TRANSACTION_DETAIL_SHEET")
    }
}
