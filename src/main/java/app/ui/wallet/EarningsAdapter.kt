/*
 * Shows a plain list of earnings, one row per item, with its title and its coin amount formatted
 * through the positive_transaction string.
 */
package app.ui.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.coins.EarningData
import app.coins.EarningsFragment
import com.syvalix.timepass.databinding.ListItemEarningsBinding

class EarningsAdapter(
    callback: EarningsFragment.EarningsAdapterCallback
) : RecyclerView.Adapter<EarningsAdapter.EarningViewHolder>() {

    /**
     * Assigning a new list does not refresh the view by itself; the adapter reads it only in
     * getItemCount and onBindViewHolder.
     */
    var earnings: List<EarningData> = emptyList()

    override fun getItemCount(): Int {
        return earnings.size
    }

    inner class EarningViewHolder(
        val binding: ListItemEarningsBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningViewHolder {
        return EarningViewHolder(ListItemEarningsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: EarningViewHolder, position: Int) {
        val earning = earnings[position]
        // A missing coin count is shown as 0 rather than left blank.
        val value = earning?.coins ?: 0
        holder.binding.apply {
            tvEarningTitle.text = earning?.title
            tvTransactionValue.text = tvTransactionValue.resources.getString(R.string.positive_transaction, value)
        }
    }

}
