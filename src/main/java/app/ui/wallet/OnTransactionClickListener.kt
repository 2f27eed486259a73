/*
 * Receives tapped transaction rows and date-parsing errors from TransactionsAdapter.
 */
package app.ui.wallet

import com.syvalix.timepass.api.responses.coins.TransactionData

interface OnTransactionClickListener {
    fun onError(exception: Exception)

    fun onTransactionClick(transactionData: TransactionData)
}
