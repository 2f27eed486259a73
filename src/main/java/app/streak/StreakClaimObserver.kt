/*
 * Reacts to a streak claim result for StreakFragment, reading each event through
 * getContentIfNotHandled. On success it reloads streak stats, refreshes user details through
 * MainActivity's baseViewModel, shows a toast, logs an analytics event for the selected streak and
 * opens every notification the fragment holds. On error it only shows a failure toast.
 */
package app.streak

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.events.OneShotEvent
import com.syvalix.timepass.R
import com.syvalix.timepass.api.responses.coins.StreakClaimResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiResult

internal class StreakClaimObserver(private val fragment: StreakFragment) :
    (OneShotEvent<ApiResult<StreakClaimResponse>>) -> Unit {
    override fun invoke(eventResponse: OneShotEvent<ApiResult<StreakClaimResponse>>) {
        // Content that is neither Success nor Error, including null, falls to the empty else
        // branch.
        when (val response = eventResponse.getContentIfNotHandled()) {
            is ApiResult.Success -> {
                fragment.viewModel.run {
                    // Stats are reloaded on the IO dispatcher; getCoinStreakStats posts its
                    // results with postValue, so it can run off the main thread.
                    viewModelScope.launch(Dispatchers.IO) { getCoinStreakStats() }
                }
                (fragment.requireActivity() as com.syvalix.timepass.app.ui.activity.MainActivity).baseViewModel.getUserDetails()
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.streak_coin_claimed),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.selectedStreakItem?.let { item ->
                    val params: String? = item.id
                    val params2: Int? = item.days?.toInt()
                    val params3: Int? = item.coins?.toInt()
                    // The event is tracked only when id, days and coins are all present; e.g. days
                    // 7 and coins 50 become STREAK_DAYS 7 and COINS_CLAIMED 50.
                    if (params != null && params2 != null && params3 != null) {
                        val map = hashMapOf<String, Any?>(
                            "STREAK_ID" to params,
                            "STREAK_DAYS" to params2,
                            "COINS_CLAIMED" to params3
                        )
                        fragment.analyticsService.trackEvent(
                            "Streak Claimed", "streak_claimed",
                            map,
                            true, true, true, true, true
                        )
                    }
                }
                // The list is replaced only when the response carries notifications; otherwise the
                // fragment's previous list is opened again.
                response.data?.notification?.let { fragment.notifications = it }
                if (fragment.notifications.isNotEmpty())
                    fragment.notifications.forEach {
                        // Null entries are skipped, and each remaining entry opens its own
                        // notification through navigationProvider.
                        it?.let { sendNotification ->
                            sendNotification.run {
                                val params = hashMapOf<String, Any?>(
                                    "NOTIFICATION_TITLE" to title,
                                    "NOTIFICATION_DESC" to description,
                                    "NOTIFICATION_IMAGE" to image
                                )
                                fragment.navigationProvider.openNotification(
                                    params
                                )
                            }
                        }
                    }
            }
            is ApiResult.Error -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.streak_coin_claim_failed),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }
}
