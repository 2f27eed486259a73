/*
 * Shows the list of ways to earn coins. It observes the earnings state of the activity's shared
 * view model, shows a shimmer while the list loads and fills the adapter on success. It then asks
 * EarningsLoader to fetch the list.
 */
package app.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.events.EarningsLoader
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.wallet.EarningsAdapter
import com.syvalix.timepass.app.utils.BaseViewModel
import com.syvalix.timepass.databinding.EarningsFragmentBinding
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * The "Earn coins" page of the coins screen (WalletPagerAdapter's page 1): the ways to earn coins
 * (GET /reward/earn), each with the coins it pays.
 */
class EarningsFragment : Fragment() {

    /** What EarningsAdapter is handed by its page; the rows call nothing on it. */
    interface EarningsAdapterCallback

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: EarningsFragmentBinding

    /**
     * Scoped to the activity, so the other pages share this view model and its earnings state.
     */
    private val viewModel: BaseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EarningsFragmentBinding.inflate(layoutInflater)
        val earningsAdapter = EarningsAdapter(object : EarningsAdapterCallback {})
        binding.rvTransactions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTransactions.adapter = earningsAdapter
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; an event
        // already handled gives null and is skipped.
        viewModel.earningState.observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled() ?: return@observe
            // An error hides the shimmer and leaves the list as it was.
            binding.loadingShimmer.root.isVisible = result is ApiResult.Loading
            if (result is ApiResult.Success) {
                // The adapter does not notify itself when its list is replaced.
                earningsAdapter.earnings = result.data?.earningsData.orEmpty()
                earningsAdapter.notifyDataSetChanged()
            }
        }
        // Loaded afresh for each page, since the list's event is handled once.
        viewLifecycleOwner.lifecycleScope.launch { EarningsLoader(viewModel).load() }
        return binding.root
    }
}
