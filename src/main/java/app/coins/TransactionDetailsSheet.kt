/*
 * Fills the sheet's five text views straight from its argument bundle inside onCreateView, with no
 * view model and no loading step, so the sheet shows exactly what the opener put in the arguments;
 * requireArguments throws if the sheet was shown without a bundle.
 */
package app.coins

import android.os.Bundle
import app.ads.AnalyticsSink
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvalix.timepass.R
import com.syvalix.timepass.databinding.TransactionDetailsSheetBinding

/**
 * The details of one coin transaction, opened from its row on the coins screen
 * (NavigationProviderImpl.openTransactionDetail): its time, amount, type, message and id, as
 * TransactionFragment puts them in the arguments.
 */
class TransactionDetailsSheet : BottomSheetDialogFragment() {

    /**
     * Set on every onCreateView and never cleared, so it outlives the view; reading it before the
     * first onCreateView throws.
     */
    lateinit var binding: TransactionDetailsSheetBinding

    // di: what the fragment graph injects into this sheet (ViewModelCImpl), once a base asks it.
    lateinit var analytics: AnalyticsSink

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransactionDetailsSheetBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val amount = args.getInt("TRANSACTION_AMOUNT")
        // orEmpty keeps the type non-null for the choice below. With type "credit" and amount 50,
        // positive_transaction is formatted with 50; any other type, an absent one included, uses
        // negative_transaction.
        val type = args.getString("TRANSACTION_TYPE").orEmpty()
        // Signed as on the transaction's row: only a credit adds coins.
        binding.tvAmount.text = getString(if (type == "credit") R.string.positive_transaction else R.string.negative_transaction, amount)
        binding.tvType.text = type
        binding.tvTime.text = args.getString("TRANSACTION_TIME")
        binding.tvMessage.text = args.getString("TRANSACTION_MSG")
        binding.tvId.text = args.getString("TRANSACTION_ID")
        return binding.root
    }
}
