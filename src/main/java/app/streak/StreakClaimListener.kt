package app.streak

import com.syvalix.timepass.api.responses.coins.StreakConfigurationItem

internal interface StreakClaimListener {
    /**
     * The tapped row's streak; the adapter only offers a claim on a row it could bind.
     */
    fun onClaim(item: StreakConfigurationItem)
}
