/*
 * Binds one list row per streak configuration, showing its day target, progress and coin reward.
 * Progress comes from currentStreakDays, and claim state comes from the streakMetadata entry whose
 * id matches the configuration's id. A row whose streak is achieved but not claimed shows a
 * clickable claim button that hands the configuration to the StreakClaimListener. An achieved and
 * claimed row shows a non-clickable claimed label instead.
 */
package app.streak

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvalix.timepass.databinding.ListItemStreakBinding as ValuesView
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.coins.StreakConfigurationItem
import com.syvalix.timepass.api.responses.coins.StreakMetadataItem

internal class StreakAdapter(private val listener: StreakClaimListener) :
    RecyclerView.Adapter<StreakAdapter.StreakViewHolder>() {

    internal inner class StreakViewHolder(val binding: ValuesView) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The row count follows this list, and assigning these fields does not refresh the list, so
     * the caller must notify the adapter.
     */
    var streakConfigs: List<StreakConfigurationItem?> = listOf()
    var streakMetadata: List<StreakMetadataItem?> = listOf()
    var currentStreakDays: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreakViewHolder {
        return StreakViewHolder(
            ValuesView.bind(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.list_item_streak,
                        parent,
                        false
                    )
            )
        )
    }

    override fun onBindViewHolder(holder: StreakViewHolder, position: Int) {
        val item = streakConfigs[position]
        holder.binding.run {
            // Rows are recycled, so the claim button is hidden first to drop any state left by the
            // previous item bound to this holder.
            tvStreakClaim.visibility = View.GONE
            tvStreakTitle.text = tvStreakTitle.resources
                .getString(R.string.n_day_streak, item?.days.toString())
            tvStreakDescription.text = tvStreakDescription.resources
                .getString(R.string.n_by_m_day_streak, currentStreakDays.toString(), item?.days.toString())
            tvStreakReward.text = tvStreakReward.resources
                .getString(R.string.positive_transaction, item?.coins)
            // Every configuration must be non-null with non-null days, or binding throws here;
            // e.g. with currentStreakDays 5, a 3-day row is selected and a 7-day row is not.
            ivStreakState.isSelected = currentStreakDays >= item?.days!!.toInt()
            streakMetadata.forEach {
                if (it != null && it.id == item?.id) {
                    if (it.achieved == true && it.claimed == false) {
                        tvStreakClaim.visibility = View.VISIBLE
                        tvStreakDescription.visibility = View.GONE
                        with(tvStreakClaim) {
                            isSelected = false
                            text = resources.getString(R.string.claim)
                            isClickable = true
                            setOnClickListener { listener.onClaim(item) }
                        }
                        // This ends only this entry's lambda and the loop goes on, so a later
                        // entry with the same id can still change the row.
                        return@forEach
                    } else if (it.achieved == true && it.claimed == true) {
                        tvStreakClaim.text = tvStreakClaim.resources.getString(R.string.claimed)
                        tvStreakClaim.isClickable = false
                        tvStreakClaim.isSelected = true
                        tvStreakDescription.visibility = View.GONE
                        tvStreakClaim.visibility = View.VISIBLE
                        return@forEach
                    }
                    // Reached when the matching entry is not achieved, or is achieved with a null
                    // claimed flag.
                    tvStreakClaim.visibility = View.GONE
                    tvStreakDescription.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int = streakConfigs.size
}
