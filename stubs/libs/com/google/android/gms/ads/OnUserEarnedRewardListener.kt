// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of play-services-ads-api,
// which Maven Central does not serve: told when a rewarded ad has been watched.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

/** Receives the reward of a watched rewarded ad. */
fun interface OnUserEarnedRewardListener {
    /**
     * Never called here, because no rewarded ad ever loads.
     */
    fun onUserEarnedReward(rewardItem: RewardItem)
}
