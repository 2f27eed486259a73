/*
 * Copies each non-null coin value from the data store into coinsFlow, dropping nulls, and suspends
 * until the source completes.
 */
package app.fragment

import com.syvalix.timepass.app.ui.fragment.profile.ProfileViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

public suspend fun ProfileViewModel.listenToCoinsStore() {
    val coins = this.coinsFlow
    val data = this.dataStore.coins
    coins.emitAll(data.filterNotNull())
}
