package app.streak

import com.syvalix.timepass.api.responses.coins.StreakConfigurationItem

internal interface StreakClaimListener {
    /**
     * The item may be null because adapter rows are nullable.
     */
    fun onClaim(item: StreakConfigurationItem?)
}
