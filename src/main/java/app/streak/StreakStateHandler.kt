/*
 * Applies each new coin-streak stats result to a StreakFragment's views and adapter. It observes
 * the fragment's streakStats LiveData and unwraps the OneShotEvent before doing anything. Loading
 * shows the progress indicators and hides the list. Error hides the indicators and reveals the
 * list and count as they were. Success also fills the adapter, recomputes the fragment's coin
 * totals and sets the description text from them. It relies on fragment.binding and
 * fragment.streakListAdapter already being set.
 */
package app.streak

import android.view.View
import app.events.OneShotEvent
import network.ApiResult
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.coins.CoinStreakStatsResponse

class StreakStateHandler(private val fragment: StreakFragment) :
    Function1<OneShotEvent<ApiResult<CoinStreakStatsResponse>>, Unit> {
    override fun invoke(p1: OneShotEvent<ApiResult<CoinStreakStatsResponse>>) {
        // Nothing is updated when getContentIfNotHandled returns null.
        var responseStatus = p1.getContentIfNotHandled() ?: return

        when (responseStatus) {
            is ApiResult.Success -> {
                fragment.binding.cpiStreakList.visibility = View.GONE
                fragment.binding.cpiStreakDays.visibility = View.GONE
                fragment.binding.piStreakDesc.visibility = View.GONE
                fragment.binding.tvStreakCount.visibility = View.VISIBLE
                fragment.binding.rvStreakList.visibility = View.VISIBLE
                val data = responseStatus.data
                // When data is null, this shows the text "null", because toString on a nullable
                // value produces that.
                fragment.binding.tvStreakCount.text =
                    data?.currentStreakDays.toString()
                val streakConfiguration = data?.streakConfiguration
                if (streakConfiguration != null) {
                    val currentStreakDays = data.currentStreakDays
                    val streakMetadata = data.streakMetadata
                    // The adapter is refreshed and earnedCoins recomputed only when both the day
                    // count and the metadata are present. Otherwise earnedCoins keeps its value
                    // from an earlier event.
                    if (currentStreakDays != null && streakMetadata != null) {
                        val streakListAdapter = fragment.streakListAdapter
                        streakListAdapter.streakConfigs = streakConfiguration
                        streakListAdapter.currentStreakDays = currentStreakDays
                        streakListAdapter.streakMetadata = streakMetadata
                        streakListAdapter.notifyDataSetChanged()

                        fragment.earnedCoins = 0
                        // Coins from every configuration matching a claimed and achieved streak
                        streakMetadata.forEach {
                            // Take metadata id 2 as claimed and achieved, with configurations id 1
                            // worth 10 coins and id 2 worth 25: the total becomes 25. A null coins
                            // value adds 0.
                            if (it?.claimed == true && it.achieved == true) {
                                streakConfiguration.forEach { item ->
                                    if (item != null && item.id == it.id) {
                                        // Adds to the fragment's total, which is recomputed from
                                        // zero for each Success event.
                                        fragment.earnedCoins += item.coins ?: 0
                                    }
                                }
                            }
                        }
                    }
                    // This sums the coins of every non-null configuration, claimed or not, even
                    // when the day count or metadata is missing. With configurations worth 10 and
                    // 25 it gives 35.
                    fragment.pendingCoins = 0
                    streakConfiguration.forEach {
                        if (it != null) {
                            fragment.pendingCoins += it.coins ?: 0
                        }
                    }
                }
                // The earned message is shown whenever earnedCoins is above zero. If
                // streakConfiguration was null, both totals keep their earlier values and the text
                // is built from those.
                fragment.binding.tvStreakDescription.text = if (fragment.earnedCoins > 0) {
                    fragment.getString(R.string.you_have_earned_x_extra_coins, fragment.earnedCoins)
                } else {
                    fragment.getString(
                        R.string.you_can_earn_x_extra_coins,
                        fragment.pendingCoins
                    )
                }
            }
            is ApiResult.Loading -> {
                fragment.binding.cpiStreakList.visibility = View.VISIBLE
                fragment.binding.piStreakDesc.visibility = View.VISIBLE
                fragment.binding.cpiStreakDays.visibility = View.VISIBLE
                // INVISIBLE keeps the count's layout space while its indicator shows, whereas the
                // list uses GONE and takes no space.
                fragment.binding.tvStreakCount.visibility = View.INVISIBLE
                fragment.binding.rvStreakList.visibility = View.GONE
            }
            is ApiResult.Error -> {
                // No message is shown on Error; the list and count display whatever they last
                // held.
                fragment.binding.cpiStreakList.visibility = View.GONE
                fragment.binding.cpiStreakDays.visibility = View.GONE
                fragment.binding.piStreakDesc.visibility = View.GONE
                fragment.binding.tvStreakCount.visibility = View.VISIBLE
                fragment.binding.rvStreakList.visibility = View.VISIBLE
            }
        }
    }
}
