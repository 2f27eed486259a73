/*
 * Binds paged transactions into rows that show the message, a relative date label and a signed
 * amount, and reports taps and date-parse failures to the listener. Dates come from createdAt, are
 * parsed as UTC, and are shown as Today, Yesterday or a plain year-month-day date in the device's
 * zone. Credits use the positive string and every other type uses the negative one.
 */
package app.ui.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.coins.TransactionData
import com.syvalix.timepass.databinding.ListItemTransactionsBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class TransactionsAdapter(
    private val listener: OnTransactionClickListener,
) : PagingDataAdapter<TransactionData, TransactionsAdapter.TransactionViewHolder>(DIFF_CALLBACK) {

    inner class TransactionViewHolder(val binding: ListItemTransactionsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Both checks use full equality, so an item whose fields change is treated as a new item
         * rather than an updated one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransactionData>() {
            override fun areItemsTheSame(oldItem: TransactionData, newItem: TransactionData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: TransactionData, newItem: TransactionData): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val data = getItem(position)
        holder.binding.run {
            tvTransactionTitle.text = data?.metadata?.message
            tvTransactionDesc.text = data?.createdAt?.let { date ->
                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss") // the input format, fraction and zone suffix ignored
                df.timeZone = TimeZone.getTimeZone("UTC")
                // A parse failure is reported to the listener and leaves the description empty.
                val dateObj = try {
                    df.parse(date)
                } catch (e: Exception) {
                    listener.onError(e)
                    return@let ""
                }
                // These calendars use the device's default zone, so a UTC time of 23:30 on a
                // device at UTC+2 counts toward the next local day.
                val today: Calendar = Calendar.getInstance()
                val yesterday: Calendar = Calendar.getInstance()
                yesterday.add(Calendar.DAY_OF_MONTH, -1)

                val cal: Calendar = Calendar.getInstance()
                cal.setTime(dateObj)

                when {
                    // The year is compared too, because day-of-year alone would match the same day
                    // in other years; yesterday's own year covers the first day of a year.
                    cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == today.get(
                        Calendar.DAY_OF_YEAR
                    ) -> {
                        "Today"
                    }
                    cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(
                        Calendar.DAY_OF_YEAR
                    ) -> {
                        "Yesterday"
                    }
                    else -> {
                        // Formats in the device's zone, matching the comparisons above.
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        sdf.format(dateObj)
                    }
                }
            }
            val type = data?.transactionType
            // Only the exact string credit counts as positive; a null or any other type is shown
            // as negative.
            val isPositive = type == "credit"
            tvTransactionValue.text = if (isPositive) {
                 tvTransactionValue.resources.getString(R.string.positive_transaction, data?.transactionAmount)
            } else {
                tvTransactionValue.resources.getString(R.string.negative_transaction, data?.transactionAmount)
            }
            // A row with a null item ignores taps.
            root.setOnClickListener { data?.let { listener.onTransactionClick(it) } }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(ListItemTransactionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


}
