// Stand-in for com.google.android.gms.ads.rewarded.RewardItem of play-services-ads-api, which
// Maven Central does not serve: what a watched rewarded ad grants.
package com.google.android.gms.ads.rewarded

/** [amount] of [type]. */
class RewardItem(val amount: Int, val type: String)
