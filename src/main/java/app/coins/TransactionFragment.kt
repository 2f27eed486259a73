/*
 * Shows a paged list of coin transactions and opens a detail screen when one is tapped. The view
 * model's transactions LiveData feeds each PagingData into the adapter, and the adapter's load
 * states show or hide a loading shimmer. A tap copies the transaction's fields into a map, using
 * defaults for nulls, and passes that map to navigationProvider. navigationProvider and
 * analyticsService are lateinit, so they must be assigned before any item is tapped or any error
 * is reported, or the access throws.
 */
package app.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AnalyticsSink
import app.navigation.NavigationProviderImpl
import app.ui.wallet.OnTransactionClickListener
import app.ui.wallet.TransactionsAdapter
import com.syvalix.timepass.api.responses.coins.TransactionData
import com.syvalix.timepass.app.ui.fragment.coinsScreen.transactions.TransactionsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.syvalix.timepass.databinding.EarningsFragmentBinding

class TransactionFragment : InjectableFragmentAlt() {

    companion object {
        /**
         * This is used as the amount when a transaction has none, so the detail map never holds a
         * null amount.
         */
        const val INITIAL_VALUE = 0
    }

    lateinit var binding: EarningsFragmentBinding
    lateinit var transactionAdapter: TransactionsAdapter

    private val viewModel : TransactionsViewModel by viewModels()

    lateinit var navigationProvider: NavigationProviderImpl
    lateinit var analyticsService: AnalyticsSink


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The one-argument inflate uses the fragment's own inflater and does not attach the view
        // to container.
        binding = EarningsFragmentBinding.inflate(layoutInflater)

        binding.rvTransactions.layoutManager =
            LinearLayoutManager(requireContext())

        transactionAdapter = TransactionsAdapter(object : OnTransactionClickListener {
            override fun onError(e: Exception) {
                // Adapter errors are only logged, and the list is left as it is.
                analyticsService.logError(e)
            }

            override fun onTransactionClick(data: TransactionData) {
                // For example, a uuid "a1b2-c3" becomes "A1B2C3", and a null message becomes an
                // empty string.
                val transactionDetail = hashMapOf(
                    "TRANSACTION_TIME" to (data.createdAt ?: ""),
                    "TRANSACTION_AMOUNT" to (data.transactionAmount ?: INITIAL_VALUE),
                    "TRANSACTION_TYPE" to (data.transactionType ?: ""),
                    "TRANSACTION_MSG" to (data.metadata?.message ?: ""),
                    "TRANSACTION_ID" to (data.uuid?.uppercase()?.replace("-", "") ?: "")
                )
                navigationProvider.openTransactionDetail(transactionDetail)
            }
        })

        // This tells RecyclerView that changes to the adapter's content do not change the list's
        // own size.
        binding.rvTransactions.setHasFixedSize(true)
        binding.rvTransactions.adapter = transactionAdapter

        // Collection is tied to the view lifecycle, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Show the shimmer while the list is refreshing
            transactionAdapter.loadStateFlow.collectLatest {
                // Only the refresh state turns the shimmer on, so loading further pages does not
                // show it.
                binding.loadingShimmer.root.isVisible = it.refresh is LoadState.Loading
            }
        }

        // Each new PagingData replaces the adapter's content, scoped to the view lifecycle.
        viewModel.transactions.observe(viewLifecycleOwner) {
            transactionAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        return binding.root
    }
}
